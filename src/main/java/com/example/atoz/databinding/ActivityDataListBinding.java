/*
 * Binds the activity_data_list layout, whose root doubles as the container field, with one
 * required child: a BottomNavigationView found by id. inflate produces the tree and passes it to
 * bind, which throws naming nav_view if that child is absent.
 */
package com.example.atoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.atoz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityDataListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final BottomNavigationView navView;

  private ActivityDataListBinding(ConstraintLayout rootView, ConstraintLayout container,
      BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the result is not part of any hierarchy
   * until it is added elsewhere.
   */
  public static ActivityDataListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDataListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDataListBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // container needs no lookup because it is the root itself; only the cast can fail.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      // With a single check, the error message can only ever name nav_view.
      if (navView == null) {
        break missingId;
      }

      return new ActivityDataListBinding((ConstraintLayout) rootView, container, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
