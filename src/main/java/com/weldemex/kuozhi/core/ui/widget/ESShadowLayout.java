package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that casts a shadow under its content.
 */
public class ESShadowLayout extends FrameLayout {

    public ESShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(getResources().getDisplayMetrics().density * 2);
    }
}
