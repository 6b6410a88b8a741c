/*
 * Wraps one inflated permission_row layout: four TextViews found by id under a ConstraintLayout
 * root. Besides standalone use through inflate, PrivacyDetailsBinding finds the root of each
 * included row and passes it to bind here, so one class serves every row. bind checks the ids in
 * order and throws naming the first one absent.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the permission_row layout.
 */
public final class PermissionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyDescription;

  @NonNull
  public final TextView privacyError;

  @NonNull
  public final TextView privacyStatus;

  @NonNull
  public final TextView privacyTitle;

  /**
   * Private, so instances come only from bind, and each of the four fields holds a view that was
   * found.
   */
  private PermissionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyDescription, @NonNull TextView privacyError,
      @NonNull TextView privacyStatus, @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.privacyDescription = privacyDescription;
    this.privacyError = privacyError;
    this.privacyStatus = privacyStatus;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps the parent's layout params, then attaches by
    // hand if asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go description, error, status, title, and id changes before each, so if
    // privacyStatus is missing the message names it and privacyTitle is never sought. The search
    // stays under the given root, so with several rows on one screen each bind sees only its own
    // row's children.
    missingId: {
      id = R.id.privacyDescription;
      TextView privacyDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyDescription == null) {
        break missingId;
      }

      id = R.id.privacyError;
      TextView privacyError = ViewBindings.findChildViewById(rootView, id);
      if (privacyError == null) {
        break missingId;
      }

      id = R.id.privacyStatus;
      TextView privacyStatus = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatus == null) {
        break missingId;
      }

      id = R.id.privacyTitle;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new PermissionRowBinding((ConstraintLayout) rootView, privacyDescription, privacyError,
          privacyStatus, privacyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
