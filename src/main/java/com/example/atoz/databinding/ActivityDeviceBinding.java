/*
 * Binds the activity_device layout. inflate builds the view tree without attaching it, adds it to
 * the parent when asked, and then hands it to bind. bind looks up each required child by id. It
 * either returns an instance whose fields are all non-null or throws NullPointerException naming
 * the first missing id, so callers use the fields without null checks. getRoot returns the root
 * view that bind cast to ConstraintLayout.
 */
package com.example.atoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.atoz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of activity_device; bind throws rather than build one with a null field.
 */
public final class ActivityDeviceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView2;

  public final BottomNavigationView navView;

  public final ProgressBar progressBar;

  public final RecyclerView rvListDevice;

  public final SwipeRefreshLayout swiperefreshItems;

  private ActivityDeviceBinding(ConstraintLayout rootView, CardView cardView2,
      BottomNavigationView navView, ProgressBar progressBar, RecyclerView rvListDevice,
      SwipeRefreshLayout swiperefreshItems) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.navView = navView;
    this.progressBar = progressBar;
    this.rvListDevice = rvListDevice;
    this.swiperefreshItems = swiperefreshItems;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is not attached. This form suits
   * callers that attach the root themselves, such as setContentView.
   */
  public static ActivityDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach false, so the layout's own root comes back rather
    // than the parent, and it is added by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, the error names
      // the first one in this sequence.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvListDevice;
      RecyclerView rvListDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.swiperefresh_items;
      SwipeRefreshLayout swiperefreshItems = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshItems == null) {
        break missingId;
      }

      // The cast expects the passed view to be the layout's ConstraintLayout root; any other view
      // type throws ClassCastException here.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, cardView2, navView,
          progressBar, rvListDevice, swiperefreshItems);
    }
    // This is reached only through a break, with id still holding the view that was not found.
    // getResourceName turns that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
