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
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                ErrorResult result = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ErrorResult.class);
                error = result == null ? null : result.error;
            } catch (Exception ignored) {
                // Not the server's error shape: the exception's own message is shown.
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
