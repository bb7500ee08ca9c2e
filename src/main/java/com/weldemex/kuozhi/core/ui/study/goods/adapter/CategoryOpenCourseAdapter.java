/*
 * Binds each CourseProject to an item_category_goods row and writes only its title into tv_title,
 * exactly as CategoryCourseAdapter does. LoadMoreModule lets the owning list attach the library's
 * load-more footer.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

/**
 * The list of open courses, one title a row, with load-more.
 */
public class CategoryOpenCourseAdapter extends BaseQuickAdapter<CourseProject, BaseViewHolder> implements LoadMoreModule {

    public CategoryOpenCourseAdapter(Context context) {
        super(R.layout.item_category_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseProject item) {
        // convert runs on every bind, recycled rows included, so the title is always replaced.
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
