package com.weldemex.kuozhi.commonlib.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * The activity in front, as utilcode tracks it from the app's activity life cycles.
     */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
