package com.weldemex.kuozhi.core.module.plugin.service;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

import java.util.List;

import rx.Observable;

public interface IPluginService {

    /**
     * The server's VIP levels after an "all" level with id 0, or an empty list when the server
     * has none.
     */
    Observable<List<VipLevel>> getVIPLevelsWithAllItem(String token);
}
