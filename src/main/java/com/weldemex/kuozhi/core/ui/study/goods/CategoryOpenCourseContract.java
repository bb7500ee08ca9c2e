/*
 * Declares the calls between the open course category screen and its presenter: init takes the
 * category tree, setGoodsItem takes one page, and the presenter fetches pages by category, live or
 * replay filter, offset and limit.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * Contract between the category open course screen and its presenter.
 */
public interface CategoryOpenCourseContract {

    interface View extends IBaseView {

        void init(List<GoodsCategory> datas);

        /**
         * offset is where this page starts among total courses.
         */
        void setGoodsItem(List<CourseProject> datas, int offset, int total);
    }

    interface Presenter extends IBasePresenter {

        /**
         * replayId: 0 both, 1 live, 2 replay.
         */
        void getGoodsCategoryItems(int categoryId, int replayId, int offset, int limit);
    }
}
