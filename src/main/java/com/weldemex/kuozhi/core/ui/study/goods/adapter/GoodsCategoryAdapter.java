/*
 * Draws one level of the goods category tree as rows of names and highlights at most one of them.
 * The owner picks the highlighted row with setSelected. Each bind compares the item's index in the
 * data with that position and chooses colours from the result.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;

/**
 * One column of the category tree; the selected row takes the selected colours.
 */
public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategory, BaseViewHolder> {

    private final int mSelectedTextColor;
    private final int mNormalBgColor;
    private final int mNormalTextColor;
    private final int mSelectedBgColor;
    /**
     * The value -1 matches no row, so nothing is highlighted until setSelected is first called.
     */
    private int mSelectedPosition = -1;

    /**
     * All four values are colour ints applied directly to the view, not colour resource ids.
     */
    public GoodsCategoryAdapter(int selectedTextColor, int normalBgColor, int normalTextColor, int selectedBgColor) {
        super(R.layout.item_goods_category);
        mSelectedTextColor = selectedTextColor;
        mNormalBgColor = normalBgColor;
        mNormalTextColor = normalTextColor;
        mSelectedBgColor = selectedBgColor;
    }

    public void setSelected(int position) {
        mSelectedPosition = position;
        // A full refresh is needed because the row highlighted before must rebind to drop its
        // selected colours. For example, moving from 0 to 2 repaints both rows.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsCategory item) {
        boolean selected = getItemPosition(item) == mSelectedPosition;
        holder.setText(R.id.tv_category_name, item.getName())
                .setTextColor(R.id.tv_category_name, selected ? mSelectedTextColor : mNormalTextColor)
                .setBackgroundColor(R.id.tv_category_name, selected ? mSelectedBgColor : mNormalBgColor);
    }
}
