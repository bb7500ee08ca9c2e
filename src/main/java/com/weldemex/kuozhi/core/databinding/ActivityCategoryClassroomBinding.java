/*
 * Turns the activity_category_classroom layout into one object holding its views. inflate builds
 * the layout from its resource and passes the root to bind. bind looks up each id'd view in a
 * fixed order, then hands them all to the private constructor. The first lookup that comes back
 * null skips the constructor and ends in a NullPointerException naming that id, so a binding
 * either holds every view or is never made. The toolbar is kept as a nested
 * IncludeToolbarViewBinding rather than a plain view.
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

/**
 * Typed handles to every id'd view in activity_category_classroom: the course layout less its type
 * tab and panel. Every field is non-null once an instance exists.
 */
public final class ActivityCategoryClassroomBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESShadowLayout elCategoryTabs;

  @NonNull
  public final GoodsCategoryTab gctCategory;

  @NonNull
  public final GoodsCategoryTab gctSort;

  @NonNull
  public final GoodsCategoryTab gctVip;

  @NonNull
  public final LinearLayout llCategoryData;

  @NonNull
  public final LinearLayout llCategoryTabs;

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
  public final RecyclerView rvVip;

  /**
   * This is a binding rather than a view: bind finds the included layout's root by R.id.toolbar
   * and leaves its inner lookups to IncludeToolbarViewBinding.bind.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvSortHot;

  @NonNull
  public final TextView tvSortNew;

  @NonNull
  public final TextView tvSortRecommend;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * positional and several share a type (five RecyclerViews, three TextViews), so a swapped pair
   * still compiles and binds the wrong view.
   */
  private ActivityCategoryClassroomBinding(@NonNull RelativeLayout rootView,
      @NonNull ESShadowLayout elCategoryTabs, @NonNull GoodsCategoryTab gctCategory,
      @NonNull GoodsCategoryTab gctSort, @NonNull GoodsCategoryTab gctVip,
      @NonNull LinearLayout llCategoryData, @NonNull LinearLayout llCategoryTabs,
      @NonNull LinearLayout llSort, @NonNull RecyclerView rvCategory1,
      @NonNull RecyclerView rvCategory2, @NonNull RecyclerView rvCategory3,
      @NonNull RecyclerView rvGoodsItems, @NonNull RecyclerView rvVip,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull TextView tvSortHot,
      @NonNull TextView tvSortNew, @NonNull TextView tvSortRecommend) {
    this.rootView = rootView;
    this.elCategoryTabs = elCategoryTabs;
    this.gctCategory = gctCategory;
    this.gctSort = gctSort;
    this.gctVip = gctVip;
    this.llCategoryData = llCategoryData;
    this.llCategoryTabs = llCategoryTabs;
    this.llSort = llSort;
    this.rvCategory1 = rvCategory1;
    this.rvCategory2 = rvCategory2;
    this.rvCategory3 = rvCategory3;
    this.rvGoodsItems = rvGoodsItems;
    this.rvVip = rvVip;
    this.toolbar = toolbar;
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
  public static ActivityCategoryClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until something
    // adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so bind receives the layout's
    // own root rather than the parent. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_category_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryClassroomBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break jumps past the return to the throw at the end, so reaching the return means every
    // lookup found its view.
    missingId: {
      id = R.id.el_category_tabs;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth. If
      // two views share an id, the first match in the tree is the one bound.
      ESShadowLayout elCategoryTabs = rootView.findViewById(id);
      if (elCategoryTabs == null) {
        break missingId;
      }

      id = R.id.gct_category;
      GoodsCategoryTab gctCategory = rootView.findViewById(id);
      if (gctCategory == null) {
        break missingId;
      }

      id = R.id.gct_sort;
      GoodsCategoryTab gctSort = rootView.findViewById(id);
      if (gctSort == null) {
        break missingId;
      }

      id = R.id.gct_vip;
      GoodsCategoryTab gctVip = rootView.findViewById(id);
      if (gctVip == null) {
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

      id = R.id.rv_vip;
      RecyclerView rvVip = rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because only its presence is checked here; the nested binding deals with
      // what the include holds.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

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

      // The cast requires the layout's root to be a RelativeLayout. Any other root passed to bind
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityCategoryClassroomBinding((RelativeLayout) rootView, elCategoryTabs,
          gctCategory, gctSort, gctVip, llCategoryData, llCategoryTabs, llSort, rvCategory1,
          rvCategory2, rvCategory3, rvGoodsItems, rvVip, binding_toolbar, tvSortHot, tvSortNew,
          tvSortRecommend);
    }
    // Runs only on the failure path. getResourceName turns the int id back into package:type/name
    // form, so if rv_vip were missing the message would end in "package:id/rv_vip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
