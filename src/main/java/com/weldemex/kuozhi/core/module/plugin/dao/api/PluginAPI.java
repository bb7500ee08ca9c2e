package com.weldemex.kuozhi.core.module.plugin.dao.api;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import rx.Observable;

public interface PluginAPI {

    /**
     * A null token is left out of the headers.
     */
    @GET("plugins/vip/vip_levels")
    Observable<List<VipLevel>> getVIPLevels(@Header("X-Auth-Token") String token);
}
