/*
 * Binds the publish-thread layout to typed fields. inflate builds the view tree unattached,
 * optionally adds it to the parent, then hands the root to bind. bind looks up six ids under the
 * root in a fixed order and either builds the binding with every view found or throws naming the
 * first id it could not find. The root must be a LinearLayout.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

/**
 * Typed handles to every id'd view in fragment_publish_thread. Every field is non-null once an
 * instance exists.
 */
public final class FragmentPublishThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, after every lookup returned a view; the three TextView arguments
   * could be swapped without a compile error and would bind the wrong views.
   */
  private FragmentPublishThreadBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull TextView ivBack, @NonNull RecyclerView rvImages,
      @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.rvImages = rvImages;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so the returned view is the layout root that bind
    // needs; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_publish_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishThreadBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the thrown message can name it.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all six
      // lookups succeed.
      return new FragmentPublishThreadBinding((LinearLayout) rootView, etContent, etTitle, ivBack,
          rvImages, tvPublish, tvTitle);
    }
    // With et_content missing, the message ends in the resource name package:id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
