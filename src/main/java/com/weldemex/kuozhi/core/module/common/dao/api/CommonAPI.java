package com.weldemex.kuozhi.core.module.common.dao.api;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

public interface CommonAPI {

    /**
     * The body is the image's bytes. Answers the stored image's URL under "message".
     */
    @POST("files/images")
    Observable<HashMap<String, String>> uploadImage(@Header("X-Auth-Token") String token, @Body RequestBody image);
}
