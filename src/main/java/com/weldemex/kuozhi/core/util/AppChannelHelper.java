/*
 * Reads the app's ES_CHANNEL_VALUE manifest metadata as a Channel constant, or null when it is
 * missing or empty.
 */
package com.weldemex.kuozhi.core.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppChannelHelper {

    public static Channel getChannelName() {
        String channelValue = MetaDataUtils.getMetaDataInApp("ES_CHANNEL_VALUE");
        if (TextUtils.isEmpty(channelValue)) {
            return null;
        }
        // Matching is exact and case-sensitive, so a value like "QA" throws
        // IllegalArgumentException.
        return Channel.valueOf(channelValue);
    }

    public enum Channel {
        qa,
        dcacc
    }

}
