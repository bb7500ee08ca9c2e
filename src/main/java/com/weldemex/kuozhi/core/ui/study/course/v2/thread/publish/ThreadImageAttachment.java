package com.weldemex.kuozhi.core.ui.study.course.v2.thread.publish;

/**
 * A cell of the thread's image grid: an uploaded image (its local path and its URL on the
 * server), or, made with no arguments, the "+" cell that picks more.
 */
public class ThreadImageAttachment {

    private final String mPath;
    private final String mUrl;

    public ThreadImageAttachment() {
        this(null, null);
    }

    public ThreadImageAttachment(String path, String url) {
        mPath = path;
        mUrl = url;
    }

    public String getPath() {
        return mPath;
    }

    public String getUrl() {
        return mUrl;
    }
}
