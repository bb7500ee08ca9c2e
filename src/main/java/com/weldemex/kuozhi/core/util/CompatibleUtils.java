package com.weldemex.kuozhi.core.util;

import android.os.Build;

public class CompatibleUtils {

    /**
     * True when the device's SDK is at least version.
     */
    public static boolean isSupportVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
