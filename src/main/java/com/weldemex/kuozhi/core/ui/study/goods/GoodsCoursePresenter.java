/*
 * Drives the category-course screen through CategoryCourseContract.View. subscribe joins the
 * course category tree from the goods service with the VIP levels from the plugin service, and
 * hands both to the view in one step, so the view never gets one without the other.
 * getGoodsCategoryItems then fetches one page of courses for whatever filters the view passes.
 * Both paths report failures through BaseSubscriber, which toasts the message.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;

/**
 * Loads the course category tree and VIP levels together, then loads course pages when the view
 * asks.
 */
public class GoodsCoursePresenter extends BaseRecyclePresenter<CategoryCourseContract.View> implements CategoryCourseContract.Presenter {

    private final ICourseService mCourseService;
    private final IGoodsService mGoodsService;
    private final IPluginService mPluginService;

    public GoodsCoursePresenter(CategoryCourseContract.View view) {
        super(view);
        mCourseService = new CourseServiceImpl();
        mGoodsService = new GoodsServiceImpl();
        mPluginService = new PluginServiceImpl();
    }

    /**
     * combineLatest calls the combiner only after both sources have emitted, and again whenever
     * either emits later, so one emission each sets the view up exactly once. The Boolean it
     * returns carries nothing because onNext ignores it; the work is the view calls inside the
     * combiner.
     */
    @Override
    public void subscribe() {
        // As in CategoryClassroomPresenter: initVIPLevels runs before init, and a level with id 0
        // stands in when the server has none.
        Observable.combineLatest(mGoodsService.getCourseCategory(),
                mPluginService.getVIPLevelsWithAllItem(WeldemexApp.app.token),
                (List<GoodsCategory> goodsCategories, List<VipLevel> vipLevels) -> {
                    // A null list and an empty list both take the else branch, which skips
                    // initVIPLevels, so the VIP panel gets no levels. Otherwise the first returned
                    // level is the starting filter, which matches VIPCategoryAdapter's default
                    // highlight of row 0.
                    if (vipLevels != null && vipLevels.size() > 0) {
                        getView().initVIPLevels(vipLevels);
                        getView().init(goodsCategories, vipLevels.get(0));
                    } else {
                        VipLevel vipLevel = new VipLevel();
                        vipLevel.setId(0);
                        getView().init(goodsCategories, vipLevel);
                    }
                    return true;
                }).subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean initialized) {
                    }
                });
    }

    @Override
    public void getGoodsCategoryItems(int categoryId, String type, int vipLevelId,
                                      String sort, int offset, int limit) {
        mCourseService.getCourseProjects(categoryId, type, vipLevelId, sort, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<CourseProject>>() {
                    @Override
                    public void onNext(DataPageResult<CourseProject> dataPageResult) {
                        // Offset and total come from the server's paging reply, not from the
                        // arguments. For example, offset 20 with total 45 tells the view that this
                        // page starts at row 20 of 45.
                        getView().setGoodsItem(dataPageResult.data, dataPageResult.paging.getOffset(), dataPageResult.paging.getTotal());
                    }
                });
    }
}
