/*
 * Drives the item bank category screen. subscribe loads the item bank category tree through the
 * goods service and hands it to the view's init. Each getGoodsCategoryItems call fetches one page
 * of exercises from the item bank service and hands it to setGoodsItem. Both services are made
 * once in the constructor and shared by every call, and no subscription is kept.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.core.module.study.itembank.service.IItemBankService;
import com.weldemex.kuozhi.core.module.study.itembank.service.ItemBankServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

/**
 * Loads the item bank category tree, then item bank pages when the view asks.
 */
public class CategoryItemBankPresenter extends BaseRecyclePresenter<CategoryItemBankContract.View> implements CategoryItemBankContract.Presenter {

    private final IGoodsService mGoodsService;
    private final IItemBankService mItemBankService;

    public CategoryItemBankPresenter(CategoryItemBankContract.View view) {
        super(view);
        mGoodsService = new GoodsServiceImpl();
        mItemBankService = new ItemBankServiceImpl();
    }

    /**
     * The first load, started by the screen; the view gets init once the category list arrives.
     */
    @Override
    public void subscribe() {
        mGoodsService.getItemBankCategory()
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
    public void getGoodsCategoryItems(int categoryId, String sort, int price, int offset, int limit) {
        mItemBankService.getItemBankExercises(categoryId, sort, price, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<ItemBankExercisesProject>>() {
                    @Override
                    public void onNext(DataPageResult<ItemBankExercisesProject> dataPageResult) {
                        // Offset and total come from the reply's paging, not from the arguments: a
                        // request with offset 20 and limit 10, answered with paging offset 20 and
                        // total 45, gives setGoodsItem(data, 20, 45).
                        getView().setGoodsItem(dataPageResult.data, dataPageResult.paging.getOffset(), dataPageResult.paging.getTotal());
                    }
                });
    }
}
