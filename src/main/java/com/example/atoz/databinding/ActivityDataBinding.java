/*
 * Holds the views of the activity_data layout as final fields taken from one inflated tree: a
 * button, a card, a progress bar, a RecyclerView, a SwipeRefreshLayout and a title TextView.
 * Callers either use the two inflate overloads, which end in bind, or pass an existing tree to
 * bind. bind checks six children in a fixed order and throws on the first absent one, so a
 * returned instance never holds a null view.
 */
package com.example.atoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.atoz.R;

public final class ActivityDataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnMainMenu;

  public final CardView cardViewHome1;

  public final ConstraintLayout main;

  public final ProgressBar progressBar;

  public final RecyclerView rvDataSensor;

  public final SwipeRefreshLayout swiperefreshItems;

  public final TextView tvTitleDeviceName;

  /**
   * Stores the views without checks; freedom from nulls comes only from bind, its single caller.
   */
  private ActivityDataBinding(ConstraintLayout rootView, Button btnMainMenu,
      CardView cardViewHome1, ConstraintLayout main, ProgressBar progressBar,
      RecyclerView rvDataSensor, SwipeRefreshLayout swiperefreshItems, TextView tvTitleDeviceName) {
    this.rootView = rootView;
    this.btnMainMenu = btnMainMenu;
    this.cardViewHome1 = cardViewHome1;
    this.main = main;
    this.progressBar = progressBar;
    this.rvDataSensor = rvDataSensor;
    this.swiperefreshItems = swiperefreshItems;
    this.tvTitleDeviceName = tvTitleDeviceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, which returns a detached
   * tree.
   */
  public static ActivityDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDataBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete tree
    // returns from inside it.
    missingId: {
      id = R.id.btnMainMenu;
      Button btnMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMainMenu == null) {
        break missingId;
      }

      id = R.id.cardViewHome1;
      CardView cardViewHome1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHome1 == null) {
        break missingId;
      }

      // main is the root cast, not a search result, so it is the same object that getRoot returns.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDataSensor;
      RecyclerView rvDataSensor = ViewBindings.findChildViewById(rootView, id);
      if (rvDataSensor == null) {
        break missingId;
      }

      // Looked up under the resource name swiperefresh_items rather than the field name; a tree
      // lacking it fails here even if the previous four lookups succeeded.
      id = R.id.swiperefresh_items;
      SwipeRefreshLayout swiperefreshItems = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshItems == null) {
        break missingId;
      }

      id = R.id.tvTitleDeviceName;
      TextView tvTitleDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceName == null) {
        break missingId;
      }

      return new ActivityDataBinding((ConstraintLayout) rootView, btnMainMenu, cardViewHome1, main,
          progressBar, rvDataSensor, swiperefreshItems, tvTitleDeviceName);
    }
    // Reached only after a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
