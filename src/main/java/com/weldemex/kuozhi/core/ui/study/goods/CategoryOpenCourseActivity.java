/*
 * Shows the open courses in a list, filtered by a three-level category tree and a replay filter,
 * and pages the results from the presenter ten at a time. loadData subscribes the presenter, which
 * hands the category tree to init. init puts a "全部" entry at the head of every level, resolves the
 * launch id into the category tab's tag and fetches the first page. Tab clicks open drop panels,
 * and choosing a leaf category or a replay option stores it in the tab's tag, resets paging and
 * fetches again. setGoodsItem replaces or appends each page depending on mOffset, and
 * getGoodsItems reads both tags, so gctReplay's tag must be set before any fetch.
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
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryOpenCourseBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryOpenCourseAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.GoodsCategoryAdapter;

import java.util.List;

public class CategoryOpenCourseActivity extends BaseActivity<ActivityCategoryOpenCourseBinding, CategoryOpenCourseContract.Presenter> implements CategoryOpenCourseContract.View {

    /**
     * Intent extra key: launch writes it and initIntentData reads it back with a default of 0.
     */
    private static final String SPECIFIED_ID = "specified_id";
    /**
     * Adapters for the first, second and third category columns; a deeper column is filled with
     * the children of the item clicked in the column before it.
     */
    private GoodsCategoryAdapter mAdapter1;
    private GoodsCategoryAdapter mAdapter2;
    private GoodsCategoryAdapter mAdapter3;
    /**
     * Offset of the next page to request; while it is 0, the next response replaces the list
     * instead of being appended to it.
     */
    private int mOffset = 0;
    private LessonLearnTaskHelper mLessonLearnTaskHelper;
    private CategoryOpenCourseAdapter mCategoryOpenCourseAdapter;
    /**
     * Total reported by the last response, compared with mOffset to decide whether more pages
     * remain.
     */
    private int mTotal = 0;
    /**
     * Category id to preselect; addAllItem looks for it in the tree, and the default 0 matches the
     * top-level "全部" entry, which is inserted with id 0.
     */
    private int mSpecifiedId;

    /**
     * Starts from the activity ActivityUtils reports as topmost and passes the id of the category
     * to preselect.
     */
    public static void launch(int specifiedId) {
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, CategoryOpenCourseActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // A missing extra yields 0, which selects the top-level "全部" entry.
        mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor orientation and phones are locked to portrait, matching the
        // grid or list layout chosen in setRecyclerViewProperty.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("所有公开课");
        setVisible(false);

        // 左侧一级分类 recycle view
        getBinding().rvCategory1.setLayoutManager(new LinearLayoutManager(mContext));
        // Each column gets its own colour set, and the last argument differs per level (white,
        // F5F5F5, EDEDED).
        mAdapter1 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color),
                ColorUtils.getColor(R.color.bg_F5F5F5),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.white));
        getBinding().rvCategory1.setAdapter(mAdapter1);

        // 左侧二级分类 recycle view
        getBinding().rvCategory2.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter2 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color),
                ColorUtils.getColor(R.color.bg_EDEDED),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.bg_F5F5F5));
        getBinding().rvCategory2.setAdapter(mAdapter2);

        // 左侧三级分类 recycle view
        getBinding().rvCategory3.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter3 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color),
                ColorUtils.getColor(R.color.bg_EDEDED),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.bg_EDEDED));
        getBinding().rvCategory3.setAdapter(mAdapter3);

        mCategoryOpenCourseAdapter = new CategoryOpenCourseAdapter(this);
        // Chooses a two-column grid or a single list by device type, with matching spacing
        // decorations.
        setRecyclerViewProperty();
        getBinding().rvGoodsItems.setAdapter(mCategoryOpenCourseAdapter);
        // Helper in open-course mode, used by course clicks to open a lesson.
        mLessonLearnTaskHelper = new LessonLearnTaskHelper.Builder(mContext)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.open).build();

        initEvents();
    }

    private void initEvents() {
        // Both tabs share setTabDropSelected, which toggles the clicked tab's panel and closes the
        // other one.
        getBinding().gctCategory.setOnClickListener(view -> setTabDropSelected(view.getId()));
        getBinding().gctReplay.setOnClickListener(view -> setTabDropSelected(view.getId()));

        // Every child of llReplay is cast to TextView, and its tag becomes the replay filter that
        // getGoodsItems parses as an int.
        for (int i = 0; i < getBinding().llReplay.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().llReplay.getChildAt(i);
            textView.setOnClickListener(view -> {
                setPanelSelect(getBinding().llReplay, view.getId());
                getBinding().llReplay.setVisibility(View.GONE);
                getBinding().gctReplay.setTabText(textView.getText().toString());
                getBinding().gctReplay.setNormal();
                getBinding().gctReplay.setTag(view.getTag());
                // Resetting paging makes the next response replace the list.
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }

        // A first-level item with children opens the second column with them; a leaf becomes the
        // filter and triggers a fresh fetch. The item is highlighted in both cases.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory item = mAdapter1.getItem(position);
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                mAdapter2.setList(item.getChildren());
                getBinding().rvCategory2.setVisibility(View.VISIBLE);
                // Hides the third column so that grandchildren from an earlier branch are not left
                // showing.
                getBinding().rvCategory3.setVisibility(View.GONE);
            } else {
                getBinding().gctCategory.setTabText(item.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory2.setVisibility(View.GONE);
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                // The tag holds the whole GoodsCategory, and getGoodsItems reads its id.
                getBinding().gctCategory.setTag(item);
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter1.setSelected(position);
        });

        // Same as the first level: children fill the third column, while a leaf becomes the
        // filter.
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory item = mAdapter2.getItem(position);
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                mAdapter3.setList(item.getChildren());
                getBinding().rvCategory3.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctCategory.setTabText(item.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(item);
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter2.setSelected(position);
        });

        // Third-level items are always treated as leaves, and children under them are never shown.
        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory item = mAdapter3.getItem(position);
            getBinding().gctCategory.setTabText(item.getName());
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
            getBinding().gctCategory.setTag(item);
            mAdapter3.setSelected(position);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        mCategoryOpenCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseProject item = mCategoryOpenCourseAdapter.getItem(position);
            // Courses without a lesson ignore the click.
            if (item.lesson != null) mLessonLearnTaskHelper.toLearnTask(item.lesson.courseId, item.lesson.id);
        });
        // Load-more reuses getGoodsItems with the current mOffset, so it continues from the last
        // page received.
        mCategoryOpenCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }

    /**
     * Colours the child whose id matches in the main colour and resets every other child; all
     * children must be TextViews.
     */
    private void setPanelSelect(ViewGroup viewGroup, int selectedId) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            TextView view = (TextView) viewGroup.getChildAt(i);
            if (view.getId() == selectedId) {
                view.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                view.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }

    /**
     * Toggles the panels. Clicking a tab in its normal state opens its panel, clicking it again
     * closes the panel, and the other tab is always closed. Example: with the category panel open,
     * a replay click closes the category panel and opens the replay panel.
     */
    private void setTabDropSelected(int selectedId) {
        if (getBinding().gctCategory.getId() == selectedId &&
                getBinding().gctCategory.isNormal()) {
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }

        if (getBinding().gctReplay.getId() == selectedId &&
                getBinding().gctReplay.isNormal()) {
            getBinding().gctReplay.setSelected();
            getBinding().llReplay.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctReplay.setNormal();
            getBinding().llReplay.setVisibility(View.GONE);
        }
    }

    /**
     * Recursively puts allItem at the head of each list, giving every nested "全部" its parent's id
     * so that choosing it filters by the parent. The lists are changed in place. The walk also
     * copies the first item, depth-first, whose id equals mSpecifiedId into category; once the
     * name is filled in, later matches are skipped.
     */
    private void addAllItem(List<GoodsCategory> list, GoodsCategory allItem, GoodsCategory category) {
        // Inserting before the loop means the new entry is checked too, so at the top level an
        // mSpecifiedId of 0 matches the id-0 "全部" entry.
        list.add(0, allItem);
        for (GoodsCategory childCategory : list) {
            if (StringUtils.isEmpty(category.getName()) && childCategory.getId() == mSpecifiedId) {
                category.setId(childCategory.getId());
                category.setName(childCategory.getName());
            }
            // The "全部" entries added here have no children, so the recursion stops at them.
            if (childCategory.getChildren() != null && childCategory.getChildren().size() > 0) {
                addAllItem(childCategory.getChildren(), new GoodsCategory(childCategory.getId(), "全部"), category);
            }
        }
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    @Override
    protected CategoryOpenCourseContract.Presenter createPresenter() {
        return new CategoryOpenCoursePresenter(this);
    }

    @Override
    public void init(List<GoodsCategory> categories) {
        // If no id in the tree matches mSpecifiedId, this category keeps no name and the tab shows
        // no text.
        GoodsCategory category = new GoodsCategory();
        addAllItem(categories, new GoodsCategory(0, "全部"), category);

        getBinding().gctCategory.setTag(category);
        getBinding().gctCategory.setTabText(category.getName());
        getBinding().gctCategory.setNormal();
        // The replay filter starts at 0; it must be set before the fetch below, because
        // getGoodsItems parses this tag.
        getBinding().gctReplay.setTag(0);
        mAdapter1.setList(categories);
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    public void setGoodsItem(List<CourseProject> courses, int offset, int total) {
        // A zero total clears the list and shows the empty layout without changing the load-more
        // state.
        if (total == 0) {
            mCategoryOpenCourseAdapter.getData().clear();
            mCategoryOpenCourseAdapter.setList(null);
            mCategoryOpenCourseAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }

        if (mOffset == 0) {
            mCategoryOpenCourseAdapter.setList(courses);
        } else {
            mCategoryOpenCourseAdapter.addData(courses);
        }

        // Example: offset 10 with 10 courses and a total of 25 gives mOffset 20, so more pages
        // remain; the next page at 20 returns 5, making mOffset 25, which ends load-more.
        mOffset = offset + courses.size();
        mTotal = total;
        if (mOffset >= mTotal) {
            mCategoryOpenCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCategoryOpenCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void getGoodsItems() {
        // With no category tag the request uses id 0.
        GoodsCategory goodsCategory = (GoodsCategory) getBinding().gctCategory.getTag();
        int categoryId = goodsCategory == null ? 0 : goodsCategory.getId();
        // The tag is either the Integer 0 from init or an option's view tag, and toString then
        // parseInt handles both.
        int replayId = Integer.parseInt(getBinding().gctReplay.getTag().toString());
        // Requests pages of 10 starting at mOffset.
        mPresenter.getGoodsCategoryItems(categoryId, replayId, mOffset, 10);
    }

    /**
     * 设置列表样式
     */
    private void setRecyclerViewProperty() {
        // An 8dp base unit for all item spacing.
        final int space = ConvertUtils.dp2px(8);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the two-column grid, positions 0 and 1 form the top row and get double
                    // top spacing.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    // Odd positions sit in the right column and get a left gap, even positions get
                    // a right gap, so the columns are 2×space apart and the outer edges get none.
                    if ((parent.getChildAdapterPosition(view) % 2) == 1) {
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
                    // In the single-column list, only the first item gets double top spacing.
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
