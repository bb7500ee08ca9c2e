/*
 * Binds each ClassroomBean to an item_category_goods row and writes only its title into tv_title.
 * Implementing LoadMoreModule lets the owning list attach the library's load-more footer to this
 * adapter.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

/**
 * The list of classrooms, one title a row, with load-more.
 */
public class CategoryClassroomAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder> implements LoadMoreModule {

    public CategoryClassroomAdapter(Context context) {
        super(R.layout.item_category_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassroomBean item) {
        // convert runs on every bind, recycled rows included, so each row's title is always
        // overwritten.
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
