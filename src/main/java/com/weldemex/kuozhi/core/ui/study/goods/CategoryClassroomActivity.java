/*
 * Shows a paged list of classrooms that can be filtered by three drop-down tabs: a category tree
 * up to three levels deep, a VIP level and a sort order. Each tab keeps its current choice in its
 * view tag, and getGoodsItems reads all three tags and asks the presenter for 10 items starting at
 * mOffset. loadData calls the presenter's subscribe, which calls back initVIPLevels and init. init
 * seeds the tags and makes the first fetch, and setGoodsItem then replaces or appends each
 * returned page and advances mOffset. Every filter change resets mOffset and mTotal to 0 before
 * fetching, so the next page replaces the list instead of being appended to it.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.weldemex.kuozhi.commonlib.utils.ActivityUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryClassroomBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryClassroomAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.GoodsCategoryAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.VIPCategoryAdapter;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import java.util.List;

public class CategoryClassroomActivity extends BaseActivity<ActivityCategoryClassroomBinding,
        CategoryClassroomContract.Presenter> implements CategoryClassroomContract.View {

    /**
     * Adapters for the three category levels; the level 2 and level 3 lists are filled with the
     * children of the entry picked one level up.
     */
    private GoodsCategoryAdapter mAdapter1;
    private GoodsCategoryAdapter mAdapter2;
    private GoodsCategoryAdapter mAdapter3;
    private VIPCategoryAdapter mAdapterVip;
    private CategoryClassroomAdapter mCategoryClassroomAdapter;
    /**
     * Offset of the next page to request. setGoodsItem treats 0 as "replace the list" and any
     * other value as "append".
     */
    private int mOffset = 0;
    /**
     * Total count from the last non-empty response; setGoodsItem compares it with mOffset to stop
     * load-more.
     */
    private int mTotal = 0;
    /**
     * Category id from the launch intent, or 0 if absent. addAllItem looks for it anywhere in the
     * tree to choose the initial category; with 0 it matches the top-level "全部" entry, which is
     * added with id 0 and visited first.
     */
    private int mSpecifiedId;
    /**
     * Sort key from the launch intent; setSortDropDown compares it with the tags of the sort
     * options in llSort.
     */
    private String mSpecifiedSort;

    private static final String SPECIFIED_ID = "specified_id";
    private static final String SPECIFIED_SORT = "specified_sort";

    /**
     * Uses the top activity from ActivityUtils as the context, so the caller needs no Context of
     * its own.
     */
    public static void launch(int specifiedId, String sort) {
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, CategoryClassroomActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        intent.putExtra(SPECIFIED_SORT, sort);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets may rotate with the sensor while phones stay in portrait; this runs before the
        // content view is set.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
        mSpecifiedSort = intent.getStringExtra(SPECIFIED_SORT);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("所有班级", true);
        setToolbarDivider(false);
        // The three level lists share one adapter class and differ only in the colors passed to
        // it.
        getBinding().rvCategory1.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter1 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color),
                ColorUtils.getColor(R.color.bg_F5F5F5),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.white));
        getBinding().rvCategory1.setAdapter(mAdapter1);

        getBinding().rvCategory2.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter2 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color),
                ColorUtils.getColor(R.color.bg_EDEDED),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.bg_F5F5F5));
        getBinding().rvCategory2.setAdapter(mAdapter2);

        getBinding().rvCategory3.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter3 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color),
                ColorUtils.getColor(R.color.bg_EDEDED),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.bg_EDEDED));
        getBinding().rvCategory3.setAdapter(mAdapter3);

        getBinding().rvVip.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterVip = new VIPCategoryAdapter();
        getBinding().rvVip.setAdapter(mAdapterVip);

        mCategoryClassroomAdapter = new CategoryClassroomAdapter(this);
        // The layout manager and item spacing depend on whether the device is a tablet.
        setRecyclerViewProperty();

        getBinding().rvGoodsItems.setAdapter(mCategoryClassroomAdapter);
        // Must come after the adapters above are created, because the listeners are registered on
        // those fields.
        initEvents();
    }

    private void initEvents() {
        // Every tab goes through setTabDropSelected, which opens the tapped tab's panel and closes
        // the others.
        getBinding().gctCategory.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctVip.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctSort.setOnClickListener(v -> setTabDropSelected(v.getId()));
        // Each sort option's tag is the sort key sent to the server. A tap highlights the option,
        // closes the panel, copies its text and tag into the sort tab and reloads from the first
        // page.
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            final TextView child = (TextView) getBinding().llSort.getChildAt(i);
            child.setOnClickListener(v -> {
                setPanelSelect(getBinding().llSort, v.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(child.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(v.getTag());
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }

        // Picking a VIP level stores it in the tab's tag, closes the panel and reloads from the
        // first page.
        mAdapterVip.setOnItemClickListener((adapter, view, position) -> {
            mAdapterVip.setSelected(position);
            getBinding().rvVip.setVisibility(View.GONE);
            VipLevel entity = mAdapterVip.getItem(position);
            getBinding().gctVip.setTabText(entity.getName());
            getBinding().gctVip.setNormal();
            getBinding().gctVip.setTag(entity);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        // A top-level entry with children shows them in level 2 and hides level 3. A leaf becomes
        // the filter: the whole category panel closes and the list reloads from offset 0. The
        // highlight moves to the tapped row in both cases.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory entity = mAdapter1.getItem(position);
            if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                mAdapter2.setList(entity.getChildren());
                getBinding().rvCategory2.setVisibility(View.VISIBLE);
                getBinding().rvCategory3.setVisibility(View.GONE);
            } else {
                getBinding().gctCategory.setTabText(entity.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory2.setVisibility(View.GONE);
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(entity);
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter1.setSelected(position);
        });

        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory entity = mAdapter2.getItem(position);
            // Same rule one level down: children open level 3, while a leaf is applied as the
            // filter.
            if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                mAdapter3.setList(entity.getChildren());
                getBinding().rvCategory3.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctCategory.setTabText(entity.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(entity);
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter2.setSelected(position);
        });

        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            // Level 3 entries are always applied as the filter, and any children they have are not
            // shown.
            GoodsCategory entity = mAdapter3.getItem(position);
            getBinding().gctCategory.setTabText(entity.getName());
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
            getBinding().gctCategory.setTag(entity);
            mAdapter3.setSelected(position);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        mCategoryClassroomAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassroomBean classroomBean = mCategoryClassroomAdapter.getItem(position);
            // Opens the goods page by goods and specs id when CompatibleUtils accepts 17, and
            // otherwise the classroom page by classroom id.
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, classroomBean.getGoodsId(), classroomBean.getSpecsId());
            } else {
                ClassroomActivity.launch(mContext, classroomBean.id);
            }
        });

        // Load-more asks for the page at the current mOffset, which setGoodsItem has already moved
        // past the items on screen.
        mCategoryClassroomAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    @Override
    protected CategoryClassroomContract.Presenter createPresenter() {
        return new CategoryClassroomPresenter(this);
    }

    @Override
    public void init(List<GoodsCategory> categories, VipLevel currentVipLevel) {
        GoodsCategory allGoodsCategory = new GoodsCategory();
        addAllItem(categories, new GoodsCategory(0, "全部"), allGoodsCategory);
        getBinding().gctCategory.setTag(allGoodsCategory);
        getBinding().gctCategory.setTabText(allGoodsCategory.getName());
        getBinding().gctCategory.setNormal();
        // Either the first VIP level or the presenter's placeholder with id 0, so getGoodsItems
        // always has an id to send.
        getBinding().gctVip.setTag(currentVipLevel);
        getBinding().gctSort.setTag(mSpecifiedSort);
        // Runs after the sort tag is set from the intent, and replaces that tag with the matching
        // option's own tag when one matches.
        setSortDropDown();
        // By now addAllItem has put a "全部" entry at the head of this list and of every non-empty
        // child list.
        mAdapter1.setList(categories);
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    public void setGoodsItem(List<ClassroomBean> data, int offset, int total) {
        if (total == 0) {
            mCategoryClassroomAdapter.getData().clear();
            mCategoryClassroomAdapter.setList(null);
            mCategoryClassroomAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }
        // This checks the field, which filter changes reset to 0, rather than the offset
        // parameter.
        if (mOffset == 0) {
            mCategoryClassroomAdapter.setList(data);
        } else {
            mCategoryClassroomAdapter.addData(data);
        }
        mOffset = offset + data.size();
        mTotal = total;
        BaseLoadMoreModule loadMoreModule = mCategoryClassroomAdapter.getLoadMoreModule();
        if (mOffset >= mTotal) {
            loadMoreModule.loadMoreEnd();
        } else {
            loadMoreModule.loadMoreComplete();
        }
    }

    @Override
    public void initVIPLevels(List<VipLevel> vipLevels) {
        if (vipLevels != null && vipLevels.size() > 0) {
            getBinding().gctVip.setTabText(vipLevels.get(0).getName());
            getBinding().gctVip.setNormal();
            mAdapterVip.setList(vipLevels);
        } else {
            getBinding().gctVip.setVisibility(View.GONE);
        }
    }

    /**
     * Looks for the option whose tag string equals mSpecifiedSort, then highlights it and copies
     * its text and tag into the sort tab. If several match, the last one wins; if none match, the
     * tag set by init stays.
     */
    private void setSortDropDown() {
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            final TextView child = (TextView) getBinding().llSort.getChildAt(i);
            if (StringUtils.equals(child.getTag().toString(), mSpecifiedSort)) {
                setPanelSelect(getBinding().llSort, child.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(child.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(child.getTag());
            }
        }
    }

    /**
     * 添加全部标签
     *
     * @param categoryList
     * @param all
     * @param specifiedCategory
     */
    private void addAllItem(List<GoodsCategory> categoryList, GoodsCategory all, GoodsCategory specifiedCategory) {
        categoryList.add(0, all);
        for (GoodsCategory goodsCategory : categoryList) {
            if (StringUtils.isEmpty(specifiedCategory.getName()) && goodsCategory.getId() == mSpecifiedId) {
                specifiedCategory.setId(goodsCategory.getId());
                specifiedCategory.setName(goodsCategory.getName());
            }
            if (goodsCategory.getChildren() != null && goodsCategory.getChildren().size() > 0) {
                addAllItem(goodsCategory.getChildren(), new GoodsCategory(goodsCategory.getId(), "全部"), specifiedCategory);
            }
        }
    }

    /**
     * Tapping a closed tab opens its panel. Tapping an open tab, or any other tab, closes it. So
     * at most one panel is open, and tapping the same tab twice toggles it.
     */
    private void setTabDropSelected(int resid) {
        if (getBinding().gctCategory.getId() == resid && getBinding().gctCategory.isNormal()) {
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }
        if (getBinding().gctVip.getId() == resid && getBinding().gctVip.isNormal()) {
            getBinding().gctVip.setSelected();
            getBinding().rvVip.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctVip.setNormal();
            getBinding().rvVip.setVisibility(View.GONE);
        }
        if (getBinding().gctSort.getId() == resid && getBinding().gctSort.isNormal()) {
            getBinding().gctSort.setSelected();
            getBinding().llSort.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctSort.setNormal();
            getBinding().llSort.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the child with the given id in the main color and every other child in the default
     * text color. Every child is cast to TextView.
     */
    private void setPanelSelect(ViewGroup group, int resid) {
        for (int j = 0; j < group.getChildCount(); j++) {
            TextView textView = (TextView) group.getChildAt(j);
            if (textView.getId() == resid) {
                textView.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                textView.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }

    /**
     * 获取班级
     */
    private void getGoodsItems() {
        GoodsCategory category = (GoodsCategory) getBinding().gctCategory.getTag();
        // A missing category tag means id 0. The VIP id and sort key come from the other two tabs'
        // tags, and each page holds 10 items.
        int categoryId = category == null ? 0 : category.getId();
        VipLevel vipLevel = (VipLevel) getBinding().gctVip.getTag();
        String sort = getBinding().gctSort.getTag().toString();
        mPresenter.getGoodsCategoryItems(categoryId, vipLevel.getId(), sort, mOffset, 10);
    }


    /**
     * 针对Recyclerview 的属性设置
     */
    private void setRecyclerViewProperty() {
        // 8 dp gap, converted to pixels once and shared by both decorations.
        int space = ConvertUtils.dp2px(8);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Tablet grid with two columns: items 0 and 1 form the first row and get a
                    // double top gap. Odd positions sit in the right column and get a left inset,
                    // while even positions get a right inset, so one gap separates the columns.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = 2 * space;
                    } else {
                        outRect.top = space;
                    }
                    if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = space;
                    } else {
                        outRect.right = space;
                    }
                    outRect.bottom = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Phone single column: only the first item gets the double top gap.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = 2 * space;
                    } else {
                        outRect.top = space;
                    }
                    outRect.bottom = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
