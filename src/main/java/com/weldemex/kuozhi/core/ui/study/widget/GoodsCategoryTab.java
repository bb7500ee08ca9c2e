package com.weldemex.kuozhi.core.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import com.weldemex.kuozhi.core.R;

/**
 * A filter tab over a drop-down panel. Normal (panel closed) shows its text in the normal colour
 * with a down mark; selected (panel open) in the main colour with an up mark.
 */
public class GoodsCategoryTab extends TextView {

    private CharSequence mTabText = "";
    private boolean mNormal = true;

    public GoodsCategoryTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabText(getText());
    }

    public void setTabText(CharSequence text) {
        mTabText = text == null ? "" : text;
        show();
    }

    public void setNormal() {
        mNormal = true;
        show();
    }

    public void setSelected() {
        mNormal = false;
        show();
    }

    public boolean isNormal() {
        return mNormal;
    }

    private void show() {
        setText(mTabText + (mNormal ? " ▾" : " ▴"));
        setTextColor(ColorUtils.getColor(mNormal ? R.color.font_333333 : R.color.main_color));
    }
}
