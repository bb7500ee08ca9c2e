/*
 * Fetches VIP levels and puts an "all" choice with id 0 in front of them before results reach the
 * caller.
 */
package com.weldemex.kuozhi.core.module.plugin.service;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.module.plugin.dao.api.PluginAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PluginServiceImpl implements IPluginService {

    @Override
    public Observable<List<VipLevel>> getVIPLevelsWithAllItem(String token) {
        return HttpUtils.createApi(PluginAPI.class).getVIPLevels(token)
                .map(vipLevels -> {
                    List<VipLevel> levels = new ArrayList<>();
                    // A null or empty answer yields an empty list with no all item; three server
                    // levels yield four, the first with id 0.
                    if (vipLevels != null && vipLevels.size() > 0) {
                        VipLevel all = new VipLevel();
                        all.setId(0);
                        all.setName("全部");
                        levels.add(all);
                        levels.addAll(vipLevels);
                    }
                    return levels;
                })
                .compose(HttpUtils.toMain());
    }
}
