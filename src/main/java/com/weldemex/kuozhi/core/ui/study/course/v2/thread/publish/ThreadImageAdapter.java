/*
 * Binds the thread image grid's cells from ThreadImageAttachment items, choosing for each cell
 * between the "+" view and the image with its delete mark.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.thread.publish;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;

/**
 * The thread's image grid: the "+" cell, then each uploaded image with its delete mark.
 */
public class ThreadImageAdapter extends BaseQuickAdapter<ThreadImageAttachment, BaseViewHolder> {

    public ThreadImageAdapter(Context context) {
        super(R.layout.item_thread_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ThreadImageAttachment item) {
        // A null path marks the "+" cell, which shows only iv_thread_take_photo; any path shows
        // the image and delete views instead.
        boolean takePhoto = item.getPath() == null;
        holder.setGone(R.id.iv_thread_take_photo, !takePhoto)
                .setGone(R.id.iv_thread_image, takePhoto)
                .setGone(R.id.iv_thread_image_delete, takePhoto);
        if (!takePhoto) {
            // Decodes the whole file on every bind, and a file that cannot be decoded yields a
            // null bitmap.
            holder.setImageBitmap(R.id.iv_thread_image, BitmapFactory.decodeFile(item.getPath()));
        }
    }
}
