/*
 * Wraps the activity_content_detail layout in one object that holds its card, image, nested layout
 * and five text views as final fields. inflate builds the view tree, optionally attaches it, then
 * delegates to bind. bind resolves each child by id in declaration order and either returns the
 * filled holder or throws, naming the first id it did not find.
 */
package com.example.atoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.atoz.R;

public final class ActivityContentDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView;

  public final ImageView imageView;

  public final ConstraintLayout main;

  public final ConstraintLayout main2;

  public final TextView tvCategory;

  public final TextView tvContent;

  public final TextView tvCreator;

  public final TextView tvDate;

  public final TextView tvTitle;

  /**
   * Takes rootView and main separately, though bind passes the same object for both, so getRoot
   * and main refer to one view.
   */
  private ActivityContentDetailBinding(ConstraintLayout rootView, CardView cardView,
      ImageView imageView, ConstraintLayout main, ConstraintLayout main2, TextView tvCategory,
      TextView tvContent, TextView tvCreator, TextView tvDate, TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.main = main;
    this.main2 = main2;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvCreator = tvCreator;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a container and
   * stays detached.
   */
  public static ActivityContentDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here and the optional addView below does the attaching, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContentDetailBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is taken as main without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Unlike main, main2 is searched for below the root, so it must be a separate nested view.
      id = R.id.main2;
      ConstraintLayout main2 = ViewBindings.findChildViewById(rootView, id);
      if (main2 == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityContentDetailBinding((ConstraintLayout) rootView, cardView, imageView,
          main, main2, tvCategory, tvContent, tvCreator, tvDate, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
