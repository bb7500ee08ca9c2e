/*
 * Supplies data to the classroom list screen through three services created in the constructor.
 * subscribe combines the classroom category tree with the VIP level list and hands both to the
 * view. getGoodsCategoryItems fetches one page of classrooms for a category, VIP level, sort key,
 * offset and limit, and passes it to setGoodsItem. All calls to the view happen inside these Rx
 * callbacks.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class CategoryClassroomPresenter extends BaseRecyclePresenter<CategoryClassroomContract.View> implements CategoryClassroomContract.Presenter {

    private final IClassroomService mClassroomService;
    private final IGoodsService mGoodsService;
    private final IPluginService mPluginService;

    public CategoryClassroomPresenter(CategoryClassroomContract.View view) {
        super(view);
        mClassroomService = new ClassroomServiceImpl();
        mGoodsService = new GoodsServiceImpl();
        mPluginService = new PluginServiceImpl();
    }

    @Override
    public void subscribe() {
        // combineLatest runs the function once both sources have emitted, and again on any later
        // emission. All the work is done inside it, so the Boolean it returns is ignored and
        // onNext is empty.
        Observable.combineLatest(mGoodsService.getClassroomCategory(),
                        mPluginService.getVIPLevelsWithAllItem(WeldemexApp.app.token), new Func2<List<GoodsCategory>, List<VipLevel>, Boolean>() {
                    @Override
                    public Boolean call(List<GoodsCategory> goodsCategories, List<VipLevel> vipLevels) {
                        //没有会员等级时传默认值
                        if (vipLevels != null && vipLevels.size() > 0) {
                            // initVIPLevels runs before init, so the VIP tab already shows its
                            // levels when init starts the first fetch with the first level's id.
                            getView().initVIPLevels(vipLevels);
                            getView().init(goodsCategories, vipLevels.get(0));
                        } else {
                            // Without levels, initVIPLevels is skipped and init gets a level with
                            // id 0, so the view can still read an id from the VIP tab.
                            VipLevel vipLevel = new VipLevel();
                            vipLevel.setId(0);
                            getView().init(goodsCategories, vipLevel);
                        }
                        return true;
                    }
                }).subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean initialized) {
                    }
                });
    }

    @Override
    public void getGoodsCategory() {

    }

    @Override
    public void getGoodsCategoryItems(int categoryId, int vipLevelId,
                                      String sort, int offset, int limit) {
        // Each call builds its own subscription. The paging object supplies the offset and total
        // that setGoodsItem uses to place and end the pages.
        mClassroomService.getClassrooms(categoryId, vipLevelId, sort, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<ClassroomBean>>() {
                    @Override
                    public void onNext(DataPageResult<ClassroomBean> dataPageResult) {
                        getView().setGoodsItem(dataPageResult.data, dataPageResult.paging.getOffset(), dataPageResult.paging.getTotal());
                    }
                });
    }

    @Override
    public void getVIPLevels() {

    }
}
