/*
 * Binds the main_drawer_header layout: a LinearLayout root with an ImageView, logButton, and an
 * inner LinearLayout, secondaryItems. bind looks up both children in that order and builds the
 * holder through the private constructor. A missing child throws a NullPointerException naming its
 * id.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the main_drawer_header layout.
 */
public final class MainDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logButton;

  /**
   * A LinearLayout nested below the root. It is a different object from rootView, though of the
   * same class.
   */
  @NonNull
  public final LinearLayout secondaryItems;

  private MainDrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView logButton,
      @NonNull LinearLayout secondaryItems) {
    this.rootView = rootView;
    this.logButton = logButton;
    this.secondaryItems = secondaryItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logButton;
      ImageView logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.secondaryItems;
      LinearLayout secondaryItems = ViewBindings.findChildViewById(rootView, id);
      if (secondaryItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout too, or this cast throws after both lookups have passed.
      return new MainDrawerHeaderBinding((LinearLayout) rootView, logButton, secondaryItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
