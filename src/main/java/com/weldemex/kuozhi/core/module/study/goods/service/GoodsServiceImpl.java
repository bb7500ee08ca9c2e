/*
 * Fetches the category tree for each kind of goods; the four public methods differ only in the
 * group code they pass to getCategories.
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.module.study.goods.dao.api.GoodsAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class GoodsServiceImpl implements IGoodsService {

    @Override
    public Observable<List<GoodsCategory>> getCourseCategory() {
        return getCategories("course");
    }

    @Override
    public Observable<List<GoodsCategory>> getClassroomCategory() {
        return getCategories("classroom");
    }

    @Override
    public Observable<List<GoodsCategory>> getItemBankCategory() {
        return getCategories("itemBankExercise");
    }

    @Override
    public Observable<List<GoodsCategory>> getOpenCourseCategory() {
        return getCategories("openCourse");
    }

    /**
     * groupCode fills the path segment of categories/{groupCode}; it is not checked here and goes
     * to the server as given. Each result passes through HttpUtils.toMain.
     */
    private Observable<List<GoodsCategory>> getCategories(String groupCode) {
        return HttpUtils.createApi(GoodsAPI.class).getCategories(groupCode).compose(HttpUtils.toMain());
    }
}
