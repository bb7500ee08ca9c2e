/*
 * Implements the thread service with ThreadAPI: each method builds the API client through
 * HttpUtils.createApi, calls the matching endpoint with its arguments in the same order, and
 * applies HttpUtils.toMain to the result before returning it.
 */
package com.weldemex.kuozhi.core.module.study.thread.service;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.core.module.study.thread.dao.api.ThreadAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class ThreadServiceImpl implements IThreadService {

    @Override
    public Observable<JsonObject> createCourseQA(int targetId, String type, String title, String content,
                                                 String[] images) {
        return HttpUtils.createApi(ThreadAPI.class)
                .createCourseThread(targetId, type, title, content, images)
                .compose(HttpUtils.toMain());
    }

    @Override
    public Observable<JsonObject> createQA(String token, int targetId, String title, String content, String type,
                                           String targetType) {
        // createQA passes the caller's token on explicitly, while createCourseQA sends none of its
        // own.
        return HttpUtils.createApi(ThreadAPI.class)
                .createThread(token, targetId, title, content, type, targetType)
                .compose(HttpUtils.toMain());
    }
}
