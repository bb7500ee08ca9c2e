/*
 * Declares the calls between the item bank category screen and its presenter: init takes the
 * category tree, setGoodsItem takes one page, and the presenter fetches pages by category, sort,
 * price filter, offset and limit.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * Contract between the category item bank screen and its presenter.
 */
public interface CategoryItemBankContract {

    interface View extends IBaseView {

        void init(List<GoodsCategory> datas);

        /**
         * offset is where this page starts among total items.
         */
        void setGoodsItem(List<ItemBankExercisesProject> datas, int offset, int total);
    }

    interface Presenter extends IBasePresenter {

        /**
         * price: 1 every price, 2 free, 3 paid.
         */
        void getGoodsCategoryItems(int categoryId, String sort, int price, int offset, int limit);
    }
}
