/*
 * Binds the included toolbar layout: back and title TextViews plus a divider View under a
 * RelativeLayout root. ActivityCategoryClassroomBinding calls bind on the view it finds under the
 * id toolbar, so any of these three ids missing there makes that outer bind fail too.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

/**
 * Typed handles to the views of include_toolbar_view, the toolbar that the screens include under
 * the id toolbar.
 */
public final class IncludeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvToolbarBack;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View viewToolbarDivider;

  /**
   * Private; bind calls it only when all three views were found.
   */
  private IncludeToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvToolbarBack, @NonNull TextView tvToolbarTitle,
      @NonNull View viewToolbarDivider) {
    this.rootView = rootView;
    this.tvToolbarBack = tvToolbarBack;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewToolbarDivider = viewToolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the toolbar root rather than the parent.
    View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks back, title, then divider; the first absent one ends the block and is the one
    // reported.
    missingId: {
      id = R.id.tv_toolbar_back;
      TextView tvToolbarBack = rootView.findViewById(id);
      if (tvToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar_divider;
      // Typed as a plain View, so any view class carrying this id passes.
      View viewToolbarDivider = rootView.findViewById(id);
      if (viewToolbarDivider == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // rather than a missing-id error.
      return new IncludeToolbarViewBinding((RelativeLayout) rootView, tvToolbarBack, tvToolbarTitle,
          viewToolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
