/*
 * Wraps the inflated main_drawer_toolbar layout: bind looks up six required views by id, and the
 * private constructor stores them plus three extra fields that point at views already held.
 * hamburgerButton and hamburgerIcon are one ImageView, testManagerIcon and testManagerButton are
 * one ImageView, and appBarLayout is the root itself, so a change made through either name of a
 * pair shows on the same view. inflate optionally attaches the layout and then calls bind, which
 * either returns a full object or throws naming the first missing id.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the main_drawer_toolbar layout.
 */
public final class MainDrawerToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as hamburgerIcon: the constructor assigns both from one argument, and no separate
   * id is looked up for it.
   */
  @NonNull
  public final ImageView hamburgerButton;

  @NonNull
  public final ImageView hamburgerIcon;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final ImageView testManagerButton;

  @NonNull
  public final ImageView hypervisorIcon;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final ImageView settingsButton;

  /** The test-manager button under the name the main screen reads. */
  @NonNull
  public final ImageView testManagerIcon;

  /** The toolbar's root: the app bar whose bottom the main screen follows. */
  @NonNull
  public final ConstraintLayout appBarLayout;

  /**
   * Six views come in but nine fields are set. Five of the arguments are ImageViews, so swapping
   * two of them compiles but binds the wrong view.
   */
  private MainDrawerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hamburgerIcon, @NonNull TextView reportButton,
      @NonNull ImageView testManagerButton, @NonNull ImageView hypervisorIcon,
      @NonNull ImageView reportIcon, @NonNull ImageView settingsButton) {
    this.rootView = rootView;
    this.hamburgerIcon = hamburgerIcon;
    this.reportButton = reportButton;
    this.testManagerButton = testManagerButton;
    this.hamburgerButton = hamburgerIcon;
    this.hypervisorIcon = hypervisorIcon;
    this.reportIcon = reportIcon;
    this.settingsButton = settingsButton;
    this.testManagerIcon = testManagerButton;
    this.appBarLayout = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then attaches by hand, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.main_drawer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first view not found; e.g. if
    // only reportIcon is absent, hamburgerIcon through hypervisorIcon pass and the message names
    // reportIcon.
    missingId: {
      id = R.id.hamburgerIcon;
      ImageView hamburgerIcon = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerIcon == null) {
        break missingId;
      }

      id = R.id.reportButton;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.testManagerButton;
      ImageView testManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (testManagerButton == null) {
        break missingId;
      }

      id = R.id.hypervisorIcon;
      ImageView hypervisorIcon = ViewBindings.findChildViewById(rootView, id);
      if (hypervisorIcon == null) {
        break missingId;
      }

      id = R.id.reportIcon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here
      // even after every lookup has passed.
      return new MainDrawerToolbarBinding((ConstraintLayout) rootView, hamburgerIcon, reportButton,
          testManagerButton, hypervisorIcon, reportIcon, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
