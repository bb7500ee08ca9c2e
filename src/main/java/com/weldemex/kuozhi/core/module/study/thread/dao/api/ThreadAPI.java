/*
 * Retrofit declarations for posting threads as form-encoded requests. One posts to a course's
 * threads path with images as repeated fields; the other posts to threads with an X-Auth-Token
 * header and names the target by id and type.
 */
package com.weldemex.kuozhi.core.module.study.thread.dao.api;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The two answers use different keys, threadId and id, so callers must read the one that matches
 * the method they called.
 */
public interface ThreadAPI {

    /**
     * Each image URL goes as one "images[]" field. Answers {"threadId": id}.
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/threads")
    Observable<JsonObject> createCourseThread(@Path("courseId") int courseId, @Field("type") String type,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("images[]") String[] images);

    /**
     * Answers {"id": id}.
     */
    @FormUrlEncoded
    @POST("threads")
    Observable<JsonObject> createThread(@Header("X-Auth-Token") String token, @Field("targetId") int targetId,
                                        @Field("title") String title, @Field("content") String content,
                                        @Field("type") String type, @Field("targetType") String targetType);
}
