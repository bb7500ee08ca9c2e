/*
 * Shows VIP levels as rows of names and marks the current one by text colour alone; the background
 * stays as the layout draws it. Colours are looked up from resources on each bind.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

/**
 * The VIP level panel; the first level starts selected.
 */
public class VIPCategoryAdapter extends BaseQuickAdapter<VipLevel, BaseViewHolder> {

    /**
     * Starting at 0 highlights the first level as soon as data arrives, which matches the
     * presenter passing vipLevels.get(0) to init.
     */
    private int mSelectedPosition = 0;

    public VIPCategoryAdapter() {
        super(R.layout.item_goods_category);
    }

    public void setSelected(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipLevel item) {
        boolean selected = getItemPosition(item) == mSelectedPosition;
        holder.setText(R.id.tv_category_name, item.getName())
                .setTextColor(R.id.tv_category_name,
                        ColorUtils.getColor(selected ? R.color.main_color : R.color.font_333333));
    }
}
