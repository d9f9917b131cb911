/*
 * Binds the activity_chat layout to typed fields so callers reach its button, RecyclerView and
 * text view without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which checks that every required child exists and then builds the holder. bind can also be
 * called directly on a tree that is already inflated.
 */
package com.example.atoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.atoz.R;

public final class ActivityChatBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnMainMenu;

  public final ConstraintLayout main;

  public final RecyclerView rvChatMessage;

  public final TextView textView7;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityChatBinding(ConstraintLayout rootView, Button btnMainMenu,
      ConstraintLayout main, RecyclerView rvChatMessage, TextView textView7) {
    this.rootView = rootView;
    this.btnMainMenu = btnMainMenu;
    this.main = main;
    this.rvChatMessage = rvChatMessage;
    this.textView7 = textView7;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView fails. Inflation itself never
   * attaches, so the root is added at most once.
   */
  public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChatBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view. For
    // example, a tree that lacks rvChatMessage reports that id even though btnMainMenu was found.
    missingId: {
      id = R.id.btnMainMenu;
      Button btnMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMainMenu == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvChatMessage;
      RecyclerView rvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessage == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new ActivityChatBinding((ConstraintLayout) rootView, btnMainMenu, main, rvChatMessage,
          textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
