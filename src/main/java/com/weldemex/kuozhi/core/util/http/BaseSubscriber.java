/*
 * Gives every request subscriber a shared error path. onCompleted does nothing, and onError turns
 * any Throwable into an ErrorResult.Error, then passes it to the overridable onError(Error), which
 * toasts its message by default.
 */
package com.weldemex.kuozhi.core.util.http;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A request's subscriber: a failure becomes an ErrorResult.Error, whose message is shown.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ErrorResult.Error error = null;
        if (e instanceof HttpException) {
            try {
                // Leaves error null in three cases: the body is not ErrorResult JSON, the JSON has
                // no error object, or a non-HTTP failure skipped this block. In each case the
                // throwable's own message is used instead.
                error = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ErrorResult.class).error;
            } catch (Exception notTheServersShape) {
                // The exception's own message is shown instead.
            }
        }
        if (error == null) {
            error = new ErrorResult.Error();
            error.message = e.getMessage();
        }
        onError(error);
    }

    public void onError(ErrorResult.Error e) {
        ToastUtils.showShort(e.message);
    }
}
