package com.zalrerex.player.entity;

/**
 * An event of the player module: a code that tells its kind, and its data.
 */
public class Event<T> {

    private final int code;
    private final T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
