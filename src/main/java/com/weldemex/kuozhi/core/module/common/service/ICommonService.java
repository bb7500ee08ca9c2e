package com.weldemex.kuozhi.core.module.common.service;

import java.io.File;
import java.util.HashMap;

import rx.Observable;

public interface ICommonService {

    /**
     * Stores the image on the server; the answer holds its URL under "message".
     */
    Observable<HashMap<String, String>> uploadImage(File image, String token);
}
