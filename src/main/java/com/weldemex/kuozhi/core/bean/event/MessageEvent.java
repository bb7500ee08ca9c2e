package com.weldemex.kuozhi.core.bean.event;

/**
 * An event on the default bus: a body and the code that tells its kind.
 */
public class MessageEvent<T> {

    private final T mMessageBody;
    private final int mType;

    public MessageEvent(T messageBody, int type) {
        mMessageBody = messageBody;
        mType = type;
    }

    public T getMessageBody() {
        return mMessageBody;
    }

    public int getType() {
        return mType;
    }
}
