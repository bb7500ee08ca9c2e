/*
 * Defines how the classroom list screen and its presenter talk. The presenter's subscribe calls
 * initVIPLevels and init, and getGoodsCategoryItems answers through setGoodsItem with the page's
 * items, server offset and total count.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public interface CategoryClassroomContract {

    interface View extends IBaseView {

        void init(List<GoodsCategory> datas, VipLevel vipLevel);

        /**
         * offset is where the page starts and total is the full match count; the view uses them to
         * decide when paging ends.
         */
        void setGoodsItem(List<ClassroomBean> datas, int offset, int total);

        void initVIPLevels(List<VipLevel> vipLevels);
    }

    interface Presenter extends IBasePresenter {

        void getGoodsCategory();

        void getGoodsCategoryItems(int categoryId, int vipLevelId,
                                   String sort, int offset, int limit);

        void getVIPLevels();
    }
}
