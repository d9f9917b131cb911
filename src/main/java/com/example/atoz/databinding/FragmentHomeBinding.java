/*
 * Binds the fragment_home layout the same way. inflate creates the tree unattached and optionally
 * adds it to the parent, then bind resolves the five required children. bind never returns an
 * instance with a null field: the first id that cannot be found ends the lookup and is reported in
 * a NullPointerException. The swipe-refresh view of this layout has its own id,
 * swiperefresh_items_fragment_home, unlike activity_device.
 */
package com.example.atoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.atoz.R;

/**
 * Holds the views of fragment_home; bind throws rather than build one with a null field.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView2;

  public final ProgressBar progressBar;

  public final RecyclerView rvListDevice;

  public final SwipeRefreshLayout swiperefreshItemsFragmentHome;

  public final TextView textHome;

  private FragmentHomeBinding(ConstraintLayout rootView, CardView cardView2,
      ProgressBar progressBar, RecyclerView rvListDevice,
      SwipeRefreshLayout swiperefreshItemsFragmentHome, TextView textHome) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.progressBar = progressBar;
    this.rvListDevice = rvListDevice;
    this.swiperefreshItemsFragmentHome = swiperefreshItemsFragmentHome;
    this.textHome = textHome;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout params from a parent.
   * The caller has to place it, as a fragment's onCreateView return does.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the returned root is
    // the layout's own view. The root is added afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run in this order, so the reported id is the first missing one in this sequence,
      // not every missing one.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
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

      id = R.id.swiperefresh_items_fragment_home;
      SwipeRefreshLayout swiperefreshItemsFragmentHome = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshItemsFragmentHome == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // Casting assumes bind was given this layout's ConstraintLayout root; another view type
      // throws ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cardView2, progressBar,
          rvListDevice, swiperefreshItemsFragmentHome, textHome);
    }
    // Only a break reaches this point, and id then names the view that was absent, shown in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
