/*
 * Drives the open course category screen. subscribe loads the open course category tree through
 * the goods service and hands it to the view's init. Each getGoodsCategoryItems call fetches one
 * page of open courses from the course service and hands it to setGoodsItem. Both services are
 * made once in the constructor and shared by every call, and no subscription is kept.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

/**
 * Loads the open course category tree, then open course pages when the view asks.
 */
public class CategoryOpenCoursePresenter extends BaseRecyclePresenter<CategoryOpenCourseContract.View> implements CategoryOpenCourseContract.Presenter {

    private final ICourseService mCourseService;
    private final IGoodsService mGoodsService;

    public CategoryOpenCoursePresenter(CategoryOpenCourseContract.View view) {
        super(view);
        mCourseService = new CourseServiceImpl();
        mGoodsService = new GoodsServiceImpl();
    }

    /**
     * The first load, started by the screen; the view gets init once the category list arrives.
     */
    @Override
    public void subscribe() {
        mGoodsService.getOpenCourseCategory()
                .subscribe(new BaseSubscriber<List<GoodsCategory>>() {
                    @Override
                    public void onNext(List<GoodsCategory> goodsCategories) {
                        getView().init(goodsCategories);
                    }
                });
    }

    /**
     * Each call is its own request and nothing cancels an earlier one, so replies can reach the
     * view in any order; the offset passed along lets the view place each page.
     */
    @Override
    public void getGoodsCategoryItems(int categoryId, int replayId, int offset, int limit) {
        mCourseService.getOpenCourses(categoryId, replayId, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<CourseProject>>() {
                    @Override
                    public void onNext(DataPageResult<CourseProject> dataPageResult) {
                        // Offset and total are read from the reply's paging: a reply with paging
                        // offset 0 and total 12 gives setGoodsItem(data, 0, 12), whatever limit
                        // was asked.
                        getView().setGoodsItem(dataPageResult.data, dataPageResult.paging.getOffset(), dataPageResult.paging.getTotal());
                    }
                });
    }
}
