/*
 * Binds the activity_category_item_bank layout into typed view references. The control path is
 * inflate to bind to the private constructor, or bind alone on an already-inflated root. bind
 * checks eighteen ids one after another and builds the object only when all are present. Otherwise
 * it throws, naming the first absent id. The references are final and fixed once the binding
 * exists.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.widget.GoodsCategoryTab;
import com.weldemex.kuozhi.core.ui.widget.ESShadowLayout;

public final class ActivityCategoryItemBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESShadowLayout elCategoryTabs;

  @NonNull
  public final GoodsCategoryTab gctCategory;

  @NonNull
  public final GoodsCategoryTab gctPrice;

  @NonNull
  public final GoodsCategoryTab gctSort;

  @NonNull
  public final LinearLayout llCategoryData;

  @NonNull
  public final LinearLayout llCategoryTabs;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final RecyclerView rvCategory1;

  @NonNull
  public final RecyclerView rvCategory2;

  @NonNull
  public final RecyclerView rvCategory3;

  @NonNull
  public final RecyclerView rvGoodsItems;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSortHot;

  @NonNull
  public final TextView tvSortNew;

  @NonNull
  public final TextView tvSortRecommend;

  /**
   * Only bind calls this, after proving every argument non-null; it does nothing but store them.
   */
  private ActivityCategoryItemBankBinding(@NonNull RelativeLayout rootView,
      @NonNull ESShadowLayout elCategoryTabs, @NonNull GoodsCategoryTab gctCategory,
      @NonNull GoodsCategoryTab gctPrice, @NonNull GoodsCategoryTab gctSort,
      @NonNull LinearLayout llCategoryData, @NonNull LinearLayout llCategoryTabs,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llSort, @NonNull RecyclerView rvCategory1,
      @NonNull RecyclerView rvCategory2, @NonNull RecyclerView rvCategory3,
      @NonNull RecyclerView rvGoodsItems, @NonNull IncludeToolbarViewBinding toolbar,
      @NonNull TextView tvFree, @NonNull TextView tvPrice, @NonNull TextView tvSortHot,
      @NonNull TextView tvSortNew, @NonNull TextView tvSortRecommend) {
    this.rootView = rootView;
    this.elCategoryTabs = elCategoryTabs;
    this.gctCategory = gctCategory;
    this.gctPrice = gctPrice;
    this.gctSort = gctSort;
    this.llCategoryData = llCategoryData;
    this.llCategoryTabs = llCategoryTabs;
    this.llPrice = llPrice;
    this.llSort = llSort;
    this.rvCategory1 = rvCategory1;
    this.rvCategory2 = rvCategory2;
    this.rvCategory3 = rvCategory3;
    this.rvGoodsItems = rvGoodsItems;
    this.toolbar = toolbar;
    this.tvFree = tvFree;
    this.tvPrice = tvPrice;
    this.tvSortHot = tvSortHot;
    this.tvSortNew = tvSortNew;
    this.tvSortRecommend = tvSortRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryItemBankBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result at any step breaks here and skips straight to the exception after the block;
    // success leaves only by the return at its end.
    missingId: {
      id = R.id.el_category_tabs;
      ESShadowLayout elCategoryTabs = rootView.findViewById(id);
      if (elCategoryTabs == null) {
        break missingId;
      }

      id = R.id.gct_category;
      GoodsCategoryTab gctCategory = rootView.findViewById(id);
      if (gctCategory == null) {
        break missingId;
      }

      id = R.id.gct_price;
      GoodsCategoryTab gctPrice = rootView.findViewById(id);
      if (gctPrice == null) {
        break missingId;
      }

      id = R.id.gct_sort;
      GoodsCategoryTab gctSort = rootView.findViewById(id);
      if (gctSort == null) {
        break missingId;
      }

      id = R.id.ll_category_data;
      LinearLayout llCategoryData = rootView.findViewById(id);
      if (llCategoryData == null) {
        break missingId;
      }

      id = R.id.ll_category_tabs;
      LinearLayout llCategoryTabs = rootView.findViewById(id);
      if (llCategoryTabs == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.rv_category1;
      RecyclerView rvCategory1 = rootView.findViewById(id);
      if (rvCategory1 == null) {
        break missingId;
      }

      id = R.id.rv_category2;
      RecyclerView rvCategory2 = rootView.findViewById(id);
      if (rvCategory2 == null) {
        break missingId;
      }

      id = R.id.rv_category3;
      RecyclerView rvCategory3 = rootView.findViewById(id);
      if (rvCategory3 == null) {
        break missingId;
      }

      id = R.id.rv_goods_items;
      RecyclerView rvGoodsItems = rootView.findViewById(id);
      if (rvGoodsItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Null-checked as a plain View first, so IncludeToolbarViewBinding.bind only ever gets a
      // view that exists.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sort_hot;
      TextView tvSortHot = rootView.findViewById(id);
      if (tvSortHot == null) {
        break missingId;
      }

      id = R.id.tv_sort_new;
      TextView tvSortNew = rootView.findViewById(id);
      if (tvSortNew == null) {
        break missingId;
      }

      id = R.id.tv_sort_recommend;
      TextView tvSortRecommend = rootView.findViewById(id);
      if (tvSortRecommend == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups found their view. The cast throws ClassCastException
      // if the root is some other layout type.
      return new ActivityCategoryItemBankBinding((RelativeLayout) rootView, elCategoryTabs,
          gctCategory, gctPrice, gctSort, llCategoryData, llCategoryTabs, llPrice, llSort,
          rvCategory1, rvCategory2, rvCategory3, rvGoodsItems, binding_toolbar, tvFree, tvPrice,
          tvSortHot, tvSortNew, tvSortRecommend);
    }
    // Reports the id held at the moment of the break. For instance, with tv_free present but
    // tv_price absent, id is R.id.tv_price and the message carries that resource's full name.
    // Lookups after the failing one are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
