/*
 * Uploads an image file to the files/images endpoint with the token header and delivers the answer
 * through HttpUtils.toMain.
 */
package com.weldemex.kuozhi.core.module.common.service;

import com.weldemex.kuozhi.core.module.common.dao.api.CommonAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class CommonServiceImpl implements ICommonService {

    @Override
    public Observable<HashMap<String, String>> uploadImage(File image, String token) {
        return HttpUtils.createApi(CommonAPI.class)
                .uploadImage(token, RequestBody.create(MediaType.parse("image/*"), image))
                .compose(HttpUtils.toMain());
    }
}
