/*
 * Shows a course list that can be filtered by four drop-down tabs: category (up to three nested
 * levels), type, VIP level and sort. Each tab stores its current choice as its view tag, and
 * getGoodsItems reads all four tags to request one page of 10 courses starting at mOffset. The
 * init callback seeds those tags and asks for the first page. Any filter change resets mOffset and
 * mTotal to 0, so the next page replaces the list, while load-more continues from mOffset and
 * appends. Opening one drop-down panel closes the others.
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
import com.weldemex.kuozhi.commonlib.utils.ActivityUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryCourseBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryCourseAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.GoodsCategoryAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.VIPCategoryAdapter;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import java.util.Iterator;
import java.util.List;

public class CategoryCourseActivity extends BaseActivity<ActivityCategoryCourseBinding, CategoryCourseContract.Presenter>
        implements CategoryCourseContract.View {
    /**
     * Intent extra keys shared by launch and initIntentData.
     */
    private static final String SPECIFIED_ID = "specified_id";
    private static final String SPECIFIED_SORT = "specified_sort";
    private GoodsCategoryAdapter mAdapter1;
    private GoodsCategoryAdapter mAdapter2;
    private GoodsCategoryAdapter mAdapter3;
    private VIPCategoryAdapter mAdapterVip;
    private CategoryCourseAdapter mCategoryCourseAdapter;
    /**
     * Category id to preselect; 0 when the extra is absent.
     */
    private int mSpecifiedId;
    private String mSpecifiedSort;
    /**
     * Index of the next course to request. When it is 0, setGoodsItem replaces the list instead of
     * appending.
     */
    private int mOffset = 0;
    /**
     * Total reported by the last non-empty page; paging ends once mOffset reaches it.
     */
    private int mTotal = 0;

    /**
     * Starts from the activity at the top of the stack. The sort value is matched against the tags
     * of the llSort children to preselect a sort option.
     */
    public static void launch(int specifiedId, String sort) {
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, CategoryCourseActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        intent.putExtra(SPECIFIED_SORT, sort);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor, which suits their two-column grid; phones are locked to
        // portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent data) {
        super.initIntentData(data);
        // A missing id yields 0, which matches the top-level "全部" item that init inserts with id
        // 0, so that item becomes the initial category.
        mSpecifiedId = data.getIntExtra(SPECIFIED_ID, 0);
        // May be null when the extra was not passed.
        mSpecifiedSort = data.getStringExtra(SPECIFIED_SORT);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("所有课程", true);
        setToolbarDivider(false);
        // 初始化recyclerview
        getBinding().rvCategory1.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter1 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color), ColorUtils.getColor(R.color.bg_F5F5F5), ColorUtils.getColor(R.color.font_333333), ColorUtils.getColor(R.color.white));
        getBinding().rvCategory1.setAdapter(mAdapter1);
        getBinding().rvCategory2.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter2 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color), ColorUtils.getColor(R.color.bg_EDEDED), ColorUtils.getColor(R.color.font_333333), ColorUtils.getColor(R.color.bg_F5F5F5));
        getBinding().rvCategory2.setAdapter(mAdapter2);
        getBinding().rvCategory3.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter3 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color), ColorUtils.getColor(R.color.bg_EDEDED), ColorUtils.getColor(R.color.font_333333), ColorUtils.getColor(R.color.bg_EDEDED));
        getBinding().rvCategory3.setAdapter(mAdapter3);
        getBinding().rvVip.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterVip = new VIPCategoryAdapter();
        getBinding().rvVip.setAdapter(mAdapterVip);

        mCategoryCourseAdapter = new CategoryCourseAdapter(this);
        // Sets the layout manager and item spacing before the adapter is attached.
        setRecyclerViewProperty();
        getBinding().rvGoodsItems.setAdapter(mCategoryCourseAdapter);
        initEvents();
    }

    private void initEvents() {
        // Each tab toggles its own panel, and setTabDropSelected closes every other panel.
        getBinding().gctCategory.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctType.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctVip.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctSort.setOnClickListener(v -> setTabDropSelected(v.getId()));
        // Every child of llSort is cast to TextView, and its tag holds the sort key that gets sent
        // to the presenter.
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().llSort.getChildAt(i);
            textView.setOnClickListener(v -> {
                setPanelSelect(getBinding().llSort, v.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(textView.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(v.getTag());
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }
        // Same flow as the sort panel; the tag of the chosen child becomes the type filter.
        for (int i = 0; i < getBinding().llType.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().llType.getChildAt(i);
            textView.setOnClickListener(v -> {
                setPanelSelect(getBinding().llType, v.getId());
                getBinding().llType.setVisibility(View.GONE);
                getBinding().gctType.setTabText(textView.getText().toString());
                getBinding().gctType.setNormal();
                getBinding().gctType.setTag(v.getTag());
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }
        // Picking a VIP level updates the tab and its tag, then queries from the first page.
        mAdapterVip.setOnItemClickListener((adapter, view, position) -> {
            mAdapterVip.setSelected(position);
            getBinding().rvVip.setVisibility(View.GONE);
            VipLevel vipLevel = mAdapterVip.getItem(position);
            getBinding().gctVip.setTabText(vipLevel.getName());
            getBinding().gctVip.setNormal();
            getBinding().gctVip.setTag(vipLevel);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });
        // A first-level item with children only fills and shows the second column and hides the
        // third, with no query. A leaf becomes the category filter and reloads from the first
        // page. The highlight moves in both cases.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory data = mAdapter1.getItem(position);
            if (data.getChildren() != null && data.getChildren().size() > 0) {
                mAdapter2.setList(data.getChildren());
                getBinding().rvCategory2.setVisibility(View.VISIBLE);
                getBinding().rvCategory3.setVisibility(View.GONE);
            } else {
                getBinding().gctCategory.setTabText(data.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory2.setVisibility(View.GONE);
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(data);
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter1.setSelected(position);
        });
        // Same as level one, one step deeper; the third column is shown only when the chosen item
        // has children.
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory data = mAdapter2.getItem(position);
            if (data.getChildren() != null && data.getChildren().size() > 0) {
                mAdapter3.setList(data.getChildren());
                getBinding().rvCategory3.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctCategory.setTabText(data.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(data);
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter2.setSelected(position);
        });
        // Third-level items are always treated as leaves.
        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory data = mAdapter3.getItem(position);
            getBinding().gctCategory.setTabText(data.getName());
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
            getBinding().gctCategory.setTag(data);
            mAdapter3.setSelected(position);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });
        mCategoryCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseProject course = mCategoryCourseAdapter.getItem(position);
            // When version 17 is supported, the goods page opens with the goods and spec ids;
            // otherwise the course-set page opens in "learn" mode.
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, course.getGoodsId(), course.getSpecsId());
            } else {
                CourseSetActivity.launch(mContext, course.courseSet.id, course.id, "learn");
            }
        });
        // Load-more reuses getGoodsItems without resetting mOffset, so the next page starts where
        // the last one ended and gets appended.
        mCategoryCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }

    @Override
    protected void loadData() {
        // Only subscribes the presenter; the view methods below are the
        // CategoryCourseContract.View callbacks.
        mPresenter.subscribe();
    }

    @Override
    protected CategoryCourseContract.Presenter createPresenter() {
        return new GoodsCoursePresenter(this);
    }

    @Override
    public void init(List<GoodsCategory> categories, VipLevel vipLevel) {
        GoodsCategory specifiedGoodsCategory = new GoodsCategory();
        addAllItem(categories, new GoodsCategory(0, "全部"), specifiedGoodsCategory);
        getBinding().gctCategory.setTag(specifiedGoodsCategory);
        getBinding().gctCategory.setTabText(specifiedGoodsCategory.getName());
        getBinding().gctCategory.setNormal();
        getBinding().gctVip.setTag(vipLevel);
        getBinding().gctType.setTag("all");
        getBinding().gctSort.setTag(mSpecifiedSort);
        setSortDropDown();
        mAdapter1.setList(categories);
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    public void setGoodsItem(List<CourseProject> courseProjects, int offset, int total) {
        if (total == 0) {
            mCategoryCourseAdapter.getData().clear();
            mCategoryCourseAdapter.setList(null);
            mCategoryCourseAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }
        if (mOffset == 0) {
            mCategoryCourseAdapter.setList(courseProjects);
        } else {
            mCategoryCourseAdapter.addData(courseProjects);
        }
        mOffset = offset + courseProjects.size();
        mTotal = total;
        if (mOffset >= mTotal) {
            mCategoryCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCategoryCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void initVIPLevels(List<VipLevel> vipLevelList) {
        if (vipLevelList != null && vipLevelList.size() > 0) {
            getBinding().gctVip.setTabText(vipLevelList.get(0).getName());
            getBinding().gctVip.setNormal();
            mAdapterVip.setList(vipLevelList);
        } else {
            getBinding().gctVip.setVisibility(View.GONE);
        }
    }

    private void setSortDropDown() {
        // Every llSort child needs a non-null tag because of toString. If no tag matches, the tab
        // text stays as laid out, though init has already stored mSpecifiedSort as the sort tag.
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().llSort.getChildAt(i);
            if (StringUtils.equals(textView.getTag().toString(), mSpecifiedSort)) {
                setPanelSelect(getBinding().llSort, textView.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(textView.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(textView.getTag());
            }
        }
    }

    /**
     * Recursively prepends "全部" to each level, giving it the parent's id (0 at the top) so that
     * choosing it queries the whole parent category. The walk is pre-order, and only the first
     * match fills specifiedGoodsCategory, because later matches are skipped once its name is set.
     * For example, if mSpecifiedId is 5 and category 5 has children, the parent is visited before
     * its inserted "全部" child with id 5, so the tab shows the parent's name. The lists must be
     * mutable.
     */
    private void addAllItem(List<GoodsCategory> categories, GoodsCategory allItem, GoodsCategory specifiedGoodsCategory) {
        categories.add(0, allItem);
        Iterator<GoodsCategory> iterator = categories.iterator();
        while (iterator.hasNext()) {
            GoodsCategory category = iterator.next();
            if (StringUtils.isEmpty(specifiedGoodsCategory.getName())) {
                if (category.getId() == mSpecifiedId) {
                    specifiedGoodsCategory.setId(category.getId());
                    specifiedGoodsCategory.setName(category.getName());
                }
            }
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                addAllItem(category.getChildren(), new GoodsCategory(category.getId(), "全部"), specifiedGoodsCategory);
            }
        }
    }

    /**
     * The tapped tab flips between open and closed, and every other tab is forced closed, so at
     * most one panel is visible at a time.
     */
    private void setTabDropSelected(int viewId) {
        if (getBinding().gctCategory.getId() == viewId) {
            if (getBinding().gctCategory.isNormal()) {
                getBinding().gctCategory.setSelected();
                getBinding().llCategoryData.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctCategory.setNormal();
                getBinding().llCategoryData.setVisibility(View.GONE);
            }
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }
        if (getBinding().gctType.getId() == viewId) {
            if (getBinding().gctType.isNormal()) {
                getBinding().gctType.setSelected();
                getBinding().llType.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctType.setNormal();
                getBinding().llType.setVisibility(View.GONE);
            }
        } else {
            getBinding().gctType.setNormal();
            getBinding().llType.setVisibility(View.GONE);
        }
        if (getBinding().gctVip.getId() == viewId) {
            if (getBinding().gctVip.isNormal()) {
                getBinding().gctVip.setSelected();
                getBinding().rvVip.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctVip.setNormal();
                getBinding().rvVip.setVisibility(View.GONE);
            }
        } else {
            getBinding().gctVip.setNormal();
            getBinding().rvVip.setVisibility(View.GONE);
        }
        if (getBinding().gctSort.getId() == viewId) {
            if (getBinding().gctSort.isNormal()) {
                getBinding().gctSort.setSelected();
                getBinding().llSort.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctSort.setNormal();
                getBinding().llSort.setVisibility(View.GONE);
            }
        } else {
            getBinding().gctSort.setNormal();
            getBinding().llSort.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the chosen child the main colour and resets all other children to the default text
     * colour.
     */
    private void setPanelSelect(ViewGroup viewGroup, int textId) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            TextView textView = (TextView) viewGroup.getChildAt(i);
            if (textView.getId() == textId) {
                textView.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                textView.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }

    /**
     * A null category tag falls back to id 0. The type, VIP and sort tags are dereferenced
     * directly, so this must run only after init has set them. Pages are always 10 items.
     */
    private void getGoodsItems() {
        GoodsCategory goodsCategory = (GoodsCategory) getBinding().gctCategory.getTag();
        int goodsCategoryId = 0;
        if (goodsCategory != null) {
            goodsCategoryId = goodsCategory.getId();
        }
        String type = getBinding().gctType.getTag().toString();
        VipLevel vipLevel = (VipLevel) getBinding().gctVip.getTag();
        String sort = getBinding().gctSort.getTag().toString();
        mPresenter.getGoodsCategoryItems(goodsCategoryId, type, vipLevel.getId(), sort, mOffset, 10);
    }

    private void setRecyclerViewProperty() {
        // Spacing is 8dp converted to pixels.
        int space = ConvertUtils.dp2px(8f);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Positions 0 and 1 form the first grid row, so they get double top spacing.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    // Odd positions sit in the right column and get left spacing; even positions
                    // sit in the left column and get right spacing, leaving two spaces between
                    // columns.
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
                    // Single column: only the first item gets double top spacing.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = space * 2;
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
