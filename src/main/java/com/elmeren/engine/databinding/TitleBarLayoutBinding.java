/*
 * Binds the title_bar_layout layout, a RelativeLayout root with twenty required child views, to
 * typed public fields. The children include back and home controls, three right-side image slots,
 * several right and left text slots, subtitle and title text, two count labels, and grouping
 * layouts. Inflation always ends in bind, which searches the root for each child in a fixed order.
 * bind constructs the object only if all twenty lookups succeed, and otherwise throws an exception
 * naming the first one missing. Callers then show, hide or fill individual parts through these
 * fields; the binding itself keeps no other state.
 */
package com.elmeren.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmeren.engine.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it and it is the same view bind searched.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so bind requires the view under btn_right_solid to be a TextView or a
   * subclass of it, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnRightSolid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivRight3;

  @NonNull
  public final ImageView ivTileBarHome;

  @NonNull
  public final ImageView ivTitleBarRight;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final View placeholder;

  @NonNull
  public final RelativeLayout rlIvRight1;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvLeft1;

  /**
   * tvMessageCount and tvMsgCount are separate fields bound to separate IDs, so text set on one
   * does not show in the other.
   */
  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTvRight;

  /**
   * Takes the root plus twenty children, and the call in bind must keep this order; several
   * neighbouring parameters share a type, such as ivRight1 through ivRight3 or tvRight and
   * tvRight2, so swapped arguments would still compile and bind the wrong views.
   */
  private TitleBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRightSolid, @NonNull ImageView ivBack, @NonNull ImageView ivRight1,
      @NonNull ImageView ivRight2, @NonNull ImageView ivRight3, @NonNull ImageView ivTileBarHome,
      @NonNull ImageView ivTitleBarRight, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llRight, @NonNull View placeholder, @NonNull RelativeLayout rlIvRight1,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvLeft1, @NonNull TextView tvMessageCount,
      @NonNull TextView tvMsgCount, @NonNull TextView tvRight, @NonNull TextView tvRight2,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTvRight) {
    this.rootView = rootView;
    this.btnRightSolid = btnRightSolid;
    this.ivBack = ivBack;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.ivTileBarHome = ivTileBarHome;
    this.ivTitleBarRight = ivTitleBarRight;
    this.llBack = llBack;
    this.llRight = llRight;
    this.placeholder = placeholder;
    this.rlIvRight1 = rlIvRight1;
    this.rlTitle = rlTitle;
    this.tvLeft1 = tvLeft1;
    this.tvMessageCount = tvMessageCount;
    this.tvMsgCount = tvMsgCount;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTvRight = tvTvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout parameters from a container; they are applied only once
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, because with attach set to true the inflater returns the parent instead
    // of the layout root and every lookup in bind would search from the wrong view.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    // Attaching happens manually instead, which means parent must not be null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Twenty lookups run top to bottom and the first failure ends the search, so if both ivRight2
    // and tvTitle are missing, only ivRight2 is reported and later views are never looked up.
    missingId: {
      missingId = "btnRightSolid";
      TextView btnRightSolid = rootView.findViewById(R.id.btn_right_solid);
      if (btnRightSolid == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivRight1";
      // Resource IDs here mix snake case and camel case, while missingId always uses the field
      // name; a missing iv_right_1 is reported as ivRight1.
      ImageView ivRight1 = rootView.findViewById(R.id.iv_right_1);
      if (ivRight1 == null) {
        break missingId;
      }

      missingId = "ivRight2";
      ImageView ivRight2 = rootView.findViewById(R.id.iv_right_2);
      if (ivRight2 == null) {
        break missingId;
      }

      missingId = "ivRight3";
      ImageView ivRight3 = rootView.findViewById(R.id.iv_right_3);
      if (ivRight3 == null) {
        break missingId;
      }

      missingId = "ivTileBarHome";
      ImageView ivTileBarHome = rootView.findViewById(R.id.ivTileBarHome);
      if (ivTileBarHome == null) {
        break missingId;
      }

      missingId = "ivTitleBarRight";
      ImageView ivTitleBarRight = rootView.findViewById(R.id.ivTitleBarRight);
      if (ivTitleBarRight == null) {
        break missingId;
      }

      missingId = "llBack";
      LinearLayout llBack = rootView.findViewById(R.id.llBack);
      if (llBack == null) {
        break missingId;
      }

      missingId = "llRight";
      LinearLayout llRight = rootView.findViewById(R.id.llRight);
      if (llRight == null) {
        break missingId;
      }

      missingId = "placeholder";
      // Bound as a plain View, so any view type under this ID is accepted.
      View placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      missingId = "rlIvRight1";
      RelativeLayout rlIvRight1 = rootView.findViewById(R.id.rl_iv_right_1);
      if (rlIvRight1 == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "tvLeft1";
      TextView tvLeft1 = rootView.findViewById(R.id.tv_left_1);
      if (tvLeft1 == null) {
        break missingId;
      }

      missingId = "tvMessageCount";
      TextView tvMessageCount = rootView.findViewById(R.id.tvMessageCount);
      if (tvMessageCount == null) {
        break missingId;
      }

      missingId = "tvMsgCount";
      TextView tvMsgCount = rootView.findViewById(R.id.tvMsgCount);
      if (tvMsgCount == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvRight2";
      TextView tvRight2 = rootView.findViewById(R.id.tv_right_2);
      if (tvRight2 == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTvRight";
      TextView tvTvRight = rootView.findViewById(R.id.tvTvRight);
      if (tvTvRight == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast also requires the root given to bind
      // to be a RelativeLayout, or it throws ClassCastException.
      return new TitleBarLayoutBinding((RelativeLayout) rootView, btnRightSolid, ivBack, ivRight1,
          ivRight2, ivRight3, ivTileBarHome, ivTitleBarRight, llBack, llRight, placeholder,
          rlIvRight1, rlTitle, tvLeft1, tvMessageCount, tvMsgCount, tvRight, tvRight2, tvSubtitle,
          tvTitle, tvTvRight);
    }
    // Only reachable through one of the breaks, with missingId naming the field whose lookup
    // returned null, for example "Missing required view with ID: tvTvRight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
