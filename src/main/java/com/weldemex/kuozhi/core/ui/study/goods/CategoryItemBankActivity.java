/*
 * Shows a pageable list of question banks filtered by a three-level category tree, a sort option
 * and a price option. launch passes a preselected category id and sort key, initIntentData reads
 * them, and initView wires the adapters and listeners. init receives the category tree through the
 * View contract, adds "全部" entries, picks the default filters and requests the first page;
 * setGoodsItem receives each page. The current filters live in the tags of the three tab views
 * (gctCategory, gctSort, gctPrice), while mOffset and mTotal track paging. Every filter change
 * resets mOffset to 0 and reloads, so the next page replaces the list instead of being appended.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryItemBankBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryItemBankAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.GoodsCategoryAdapter;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import java.util.List;

public class CategoryItemBankActivity extends BaseActivity<ActivityCategoryItemBankBinding, CategoryItemBankContract.Presenter> implements CategoryItemBankContract.View {

    /**
     * Intent extra keys shared by launch and initIntentData.
     */
    private static final String SPECIFIED_ID = "specified_id";
    private static final String SPECIFIED_SORT = "specified_sort";

    /**
     * Offset sent with the next request; 0 marks a fresh query, so setGoodsItem replaces the list
     * instead of appending.
     */
    private int mOffset = 0;
    private int mTotal = 0;
    /**
     * Category id to preselect; it is 0 when the extra is absent, and 0 matches the top-level "全部"
     * entry that init adds.
     */
    private int mSpecifiedId;
    /**
     * Compared with the tags of the llSort children; if it is null or matches no tag, the sort
     * stays "recommendedSeq".
     */
    private String mSpecifiedSort;
    /**
     * One adapter per category level; the color arguments differ so that each column has its own
     * background.
     */
    private GoodsCategoryAdapter mAdapter1;
    private GoodsCategoryAdapter mAdapter2;
    private GoodsCategoryAdapter mAdapter3;
    private CategoryItemBankAdapter mItemBankAdapter;

    public static void launch(int specifiedId, String specifiedSort) {
        // The top activity is used as the context, so launch needs an activity in the foreground
        // to start from.
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, CategoryItemBankActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        intent.putExtra(SPECIFIED_SORT, specifiedSort);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor and also get the two-column grid in setRecyclerViewProperty;
        // phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            //支持平板横竖屏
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
        initToolBar("所有题库", true);
        setToolbarDivider(false);

        getBinding().rvCategory1.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter1 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color), ColorUtils.getColor(R.color.bg_F5F5F5), ColorUtils.getColor(R.color.font_333333), ColorUtils.getColor(R.color.white));
        getBinding().rvCategory1.setAdapter(mAdapter1);

        getBinding().rvCategory2.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter2 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color), ColorUtils.getColor(R.color.bg_EDEDED), ColorUtils.getColor(R.color.font_333333), ColorUtils.getColor(R.color.bg_F5F5F5));
        getBinding().rvCategory2.setAdapter(mAdapter2);

        getBinding().rvCategory3.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter3 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.main_color), ColorUtils.getColor(R.color.bg_EDEDED), ColorUtils.getColor(R.color.font_333333), ColorUtils.getColor(R.color.bg_EDEDED));
        getBinding().rvCategory3.setAdapter(mAdapter3);

        mItemBankAdapter = new CategoryItemBankAdapter(this);

        // The item decoration and layout manager are chosen by device type before the adapter is
        // attached.
        setRecyclerViewProperty();
        getBinding().rvGoodsItems.setAdapter(mItemBankAdapter);

        initEvents();
    }

    private void initEvents() {
        // All three tabs share setTabDropSelected, which opens or closes the tapped panel and
        // closes the other two.
        getBinding().gctCategory.setOnClickListener(v -> setTabDropSelected(v.getId()));

        getBinding().gctSort.setOnClickListener(v -> setTabDropSelected(v.getId()));

        getBinding().gctPrice.setOnClickListener(v -> setTabDropSelected(v.getId()));

        // Each sort option's tag holds the sort key; tapping it highlights the option, closes the
        // panel, stores the key on gctSort and reloads from offset 0.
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

        // Price options work the same way, but their tags must parse as integers because
        // getGoodsItems runs Integer.parseInt on them.
        for (int i = 0; i < getBinding().llPrice.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().llPrice.getChildAt(i);
            textView.setOnClickListener(v -> {
                setPanelSelect(getBinding().llPrice, v.getId());
                getBinding().llPrice.setVisibility(View.GONE);

                getBinding().gctPrice.setTabText(textView.getText().toString());
                getBinding().gctPrice.setNormal();
                getBinding().gctPrice.setTag(v.getTag());

                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }

        // In level 1, a category with children opens level 2 with those children (led by a "全部"
        // entry carrying the parent's id) and hides level 3; a leaf becomes the category filter
        // and triggers a reload.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory category = mAdapter1.getItem(position);
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                mAdapter2.setList(category.getChildren());
                getBinding().rvCategory2.setVisibility(View.VISIBLE);
                getBinding().rvCategory3.setVisibility(View.GONE);
            } else {
                getBinding().gctCategory.setTabText(category.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory2.setVisibility(View.GONE);
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(category);

                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            // The highlight moves in both branches, including when the user only drills down.
            mAdapter1.setSelected(position);
        });

        // Level 2 behaves like level 1 but stays visible itself; a leaf here closes the whole
        // category panel.
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory category = mAdapter2.getItem(position);
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                mAdapter3.setList(category.getChildren());
                getBinding().rvCategory3.setVisibility(View.VISIBLE);
            } else {
                getBinding().gctCategory.setTabText(category.getName());
                getBinding().gctCategory.setNormal();
                getBinding().rvCategory3.setVisibility(View.GONE);
                getBinding().llCategoryData.setVisibility(View.GONE);
                getBinding().gctCategory.setTag(category);

                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            }
            mAdapter2.setSelected(position);
        });

        // Level 3 always treats the tapped item as the final filter; its children, if any, are not
        // shown.
        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory category = mAdapter3.getItem(position);
            getBinding().gctCategory.setTabText(category.getName());
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
            getBinding().gctCategory.setTag(category);
            mAdapter3.setSelected(position);

            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        mItemBankAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemBankExercisesProject bean = mItemBankAdapter.getItem(position);
            ItemBankExerciseActivity.launch(mContext, bean.getId(), "learn");
        });
        // Load-more reuses getGoodsItems, which sends the mOffset that setGoodsItem advanced after
        // the last page.
        mItemBankAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }


    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    @Override
    protected CategoryItemBankContract.Presenter createPresenter() {
        return new CategoryItemBankPresenter(this);
    }

    @Override
    public void init(List<GoodsCategory> list) {
        // Root "全部" entry with id 0; picking it sends category id 0 to the presenter.
        GoodsCategory allCategory = new GoodsCategory(0, "全部");

        // Filled by addAllItem when a category's id equals mSpecifiedId; otherwise it keeps
        // whatever the no-argument constructor set.
        GoodsCategory goodsCategory = new GoodsCategory();
        // Mutates list in place, so the list handed to mAdapter1 below already contains the added
        // "全部" entries.
        addAllItem(list, allCategory, goodsCategory);

        getBinding().gctCategory.setTag(goodsCategory);
        getBinding().gctCategory.setTabText(goodsCategory.getName());
        getBinding().gctCategory.setNormal();

        // Default price and sort tags; setSortDropDown may then replace the sort with the one
        // requested through launch.
        getBinding().gctPrice.setTag(1);
        getBinding().gctSort.setTag("recommendedSeq");

        setSortDropDown();

        mAdapter1.setList(list);
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    public void setGoodsItem(List<ItemBankExercisesProject> list, int offset, int total) {
        // An empty result clears the list and shows the empty view, returning before mOffset,
        // mTotal or the load-more state change.
        if (total == 0) {
            mItemBankAdapter.getData().clear();
            mItemBankAdapter.setList(null);
            mItemBankAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }
        if (mOffset == 0) {
            mItemBankAdapter.setList(list);
        } else {
            mItemBankAdapter.addData(list);
        }
        // Example: a response at offset 10 with 10 items and total 25 sets mOffset to 20, so
        // loadMoreComplete runs; the next page returns 5 items, giving 25 >= 25, so loadMoreEnd
        // stops further paging.
        mOffset = offset + list.size();
        mTotal = total;
        if (mOffset >= mTotal) {
            mItemBankAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mItemBankAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void setSortDropDown() {
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().llSort.getChildAt(i);
            // Every llSort child needs a non-null tag, because toString is called on it.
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
     * Works depth-first: prepends a "全部" entry with the parent's id to every child list, so
     * choosing it filters by the parent. Each parent is checked before its own "全部" child, so a
     * match takes the parent's name. After defItem gets a non-empty name, later matches are
     * ignored.
     */
    private void addAllItem(List<GoodsCategory> listData, GoodsCategory categoryAll, GoodsCategory defItem) {
        // Inserting before the loop leaves the list unchanged while it is iterated, because
        // recursion only touches child lists.
        listData.add(0, categoryAll);

        for (GoodsCategory category : listData) {
            if (StringUtils.isEmpty(defItem.getName())
                    && category.getId() == mSpecifiedId) {
                defItem.setId(category.getId());
                defItem.setName(category.getName());
            }
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                addAllItem(category.getChildren(), new GoodsCategory(category.getId(), "全部"), defItem);
            }
        }
    }

    /**
     * Only the tapped tab can open, and only if it was in its normal state; tapping an open tab
     * closes it. All other tabs are reset, so at most one panel is visible.
     */
    private void setTabDropSelected(int viewId) {
        if (getBinding().gctCategory.getId() == viewId && getBinding().gctCategory.isNormal()) {
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }

        if (getBinding().gctPrice.getId() == viewId && getBinding().gctPrice.isNormal()) {
            getBinding().gctPrice.setSelected();
            getBinding().llPrice.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctPrice.setNormal();
            getBinding().llPrice.setVisibility(View.GONE);
        }

        if (getBinding().gctSort.getId() == viewId && getBinding().gctSort.isNormal()) {
            getBinding().gctSort.setSelected();
            getBinding().llSort.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctSort.setNormal();
            getBinding().llSort.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the child whose id equals select and resets every other child to the normal font
     * color.
     */
    private void setPanelSelect(ViewGroup viewGroup, int select) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            TextView textView = (TextView) viewGroup.getChildAt(i);
            if (textView.getId() == select) {
                textView.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                textView.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }

    /**
     * Builds the request from the tab tags with a fixed page size of 10. A missing category tag
     * falls back to id 0, but the sort and price tags must already be set by init, since toString
     * is called on them.
     */
    private void getGoodsItems() {
        GoodsCategory category = (GoodsCategory) getBinding().gctCategory.getTag();
        int categoryId = category == null ? 0 : category.getId();
        String sort = getBinding().gctSort.getTag().toString();
        // Parsing the tag's string form accepts both the Integer 1 set in init and the tags stored
        // from the price options.
        int price = Integer.parseInt(getBinding().gctPrice.getTag().toString());
        mPresenter.getGoodsCategoryItems(categoryId, sort, price, mOffset, 10);
    }

    private void setRecyclerViewProperty() {
        // Base spacing of 8dp converted to pixels; the first row gets twice this on top.
        int space = ConvertUtils.dp2px(8.0F);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the two-column grid, adapter positions 0 and 1 form the first row, so
                    // both get the doubled top margin.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    // Odd positions sit in the right column and get a left inset; even positions
                    // get a right inset. The gap between the columns is therefore 2 × space, with
                    // no outer side margins.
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
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the phone's single column, only the first item gets the doubled top
                    // margin.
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
