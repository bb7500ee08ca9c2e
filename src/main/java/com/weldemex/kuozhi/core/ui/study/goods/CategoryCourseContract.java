/*
 * Declares the calls between the category course screen and its presenter. The view asks for
 * course pages by category, type, VIP level, sort, offset and limit. It gets back the category
 * tree with a VIP level, course pages and the VIP level list.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * Contract between the category course screen and its presenter.
 */
public interface CategoryCourseContract {

    interface View extends IBaseView {

        void init(List<GoodsCategory> datas, VipLevel vipLevel);

        /**
         * offset is where this page starts among total results.
         */
        void setGoodsItem(List<CourseProject> datas, int offset, int total);

        void initVIPLevels(List<VipLevel> vipLevels);
    }

    interface Presenter extends IBasePresenter {

        void getGoodsCategoryItems(int categoryId, String type, int vipLevelId,
                                   String sort, int offset, int limit);
    }
}
