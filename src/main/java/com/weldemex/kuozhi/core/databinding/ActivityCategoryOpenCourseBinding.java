/*
 * Gives typed access to the views of the activity_category_open_course layout. inflate creates the
 * layout and passes its root to bind, which can also be used on its own for a root inflated
 * elsewhere. bind checks thirteen ids in a fixed order and calls the private constructor only if
 * all are found. Otherwise it throws with the name of the first missing id. Fields are final, so a
 * binding stays as built.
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

public final class ActivityCategoryOpenCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESShadowLayout elCategoryTabs;

  @NonNull
  public final GoodsCategoryTab gctCategory;

  @NonNull
  public final GoodsCategoryTab gctReplay;

  @NonNull
  public final LinearLayout llCategoryData;

  @NonNull
  public final LinearLayout llCategoryTabs;

  @NonNull
  public final LinearLayout llReplay;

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
  public final TextView tvLive;

  @NonNull
  public final TextView tvReplay;

  /**
   * Private and reached only from bind once all arguments are known non-null; it only assigns
   * fields.
   */
  private ActivityCategoryOpenCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull ESShadowLayout elCategoryTabs, @NonNull GoodsCategoryTab gctCategory,
      @NonNull GoodsCategoryTab gctReplay, @NonNull LinearLayout llCategoryData,
      @NonNull LinearLayout llCategoryTabs, @NonNull LinearLayout llReplay,
      @NonNull RecyclerView rvCategory1, @NonNull RecyclerView rvCategory2,
      @NonNull RecyclerView rvCategory3, @NonNull RecyclerView rvGoodsItems,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull TextView tvLive,
      @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.elCategoryTabs = elCategoryTabs;
    this.gctCategory = gctCategory;
    this.gctReplay = gctReplay;
    this.llCategoryData = llCategoryData;
    this.llCategoryTabs = llCategoryTabs;
    this.llReplay = llReplay;
    this.rvCategory1 = rvCategory1;
    this.rvCategory2 = rvCategory2;
    this.rvCategory3 = rvCategory3;
    this.rvGoodsItems = rvGoodsItems;
    this.toolbar = toolbar;
    this.tvLive = tvLive;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryOpenCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_open_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryOpenCourseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing view breaks out here to the exception code; the only normal exit is the return at
    // the end.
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

      id = R.id.gct_replay;
      GoodsCategoryTab gctReplay = rootView.findViewById(id);
      if (gctReplay == null) {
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

      id = R.id.ll_replay;
      LinearLayout llReplay = rootView.findViewById(id);
      if (llReplay == null) {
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
      // Null-checked before IncludeToolbarViewBinding.bind, so that call is never handed an absent
      // view.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast rejects a root of any other
      // layout type.
      return new ActivityCategoryOpenCourseBinding((RelativeLayout) rootView, elCategoryTabs,
          gctCategory, gctReplay, llCategoryData, llCategoryTabs, llReplay, rvCategory1, rvCategory2,
          rvCategory3, rvGoodsItems, binding_toolbar, tvLive, tvReplay);
    }
    // The message names whichever id was being looked up at the break. For example, if
    // rv_category2 is missing after rv_category1 was found, it shows the full name of
    // rv_category2. No later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
