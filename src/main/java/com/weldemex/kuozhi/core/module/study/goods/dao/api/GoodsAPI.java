package com.weldemex.kuozhi.core.module.study.goods.dao.api;

import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface GoodsAPI {

    /**
     * The category tree of one kind of goods: course, classroom, itemBankExercise or openCourse.
     */
    @GET("categories/{groupCode}")
    Observable<List<GoodsCategory>> getCategories(@Path("groupCode") String groupCode);
}
