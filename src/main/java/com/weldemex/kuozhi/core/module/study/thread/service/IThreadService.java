package com.weldemex.kuozhi.core.module.study.thread.service;

import com.google.gson.JsonObject;

import rx.Observable;

public interface IThreadService {

    /**
     * Posts a thread on course targetId with the URLs of its uploaded images.
     */
    Observable<JsonObject> createCourseQA(int targetId, String type, String title, String content, String[] images);

    /**
     * Posts a thread on the target of targetType, without images.
     */
    Observable<JsonObject> createQA(String token, int targetId, String title, String content, String type,
                                    String targetType);
}
