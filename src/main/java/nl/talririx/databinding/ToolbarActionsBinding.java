/*
 * Binds the toolbar_actions layout, whose root must be a Toolbar. bind looks up the ActionMenuView
 * and the title TextView by id and builds the binding only if both exist. inflate creates the
 * views from the layout, adds the root to a parent first if asked, and then calls bind.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the toolbar_actions layout.
 */
public final class ToolbarActionsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as Toolbar, so callers need no cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ActionMenuView toolbarActionLeft;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarActionsBinding(@NonNull Toolbar rootView,
      @NonNull ActionMenuView toolbarActionLeft, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarActionLeft = toolbarActionLeft;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_actions, parent, false);
    // parent must be non-null in this case, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbarActionLeft is checked before toolbarTitle, so if both are missing the message names
      // toolbarActionLeft.
      id = R.id.toolbarActionLeft;
      ActionMenuView toolbarActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionLeft == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a Toolbar.
      return new ToolbarActionsBinding((Toolbar) rootView, toolbarActionLeft, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
