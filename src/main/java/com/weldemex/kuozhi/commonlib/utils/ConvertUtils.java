/*
 * Converts density-independent pixels to pixels by delegating to utilcode's ConvertUtils.
 */
package com.weldemex.kuozhi.commonlib.utils;

public class ConvertUtils {

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }
}
