/*
 * Binds the pro onboarding focus-mode layout to typed fields: a ConstraintLayout root, a gradient
 * button, two plain views and five text views. The inflate overloads pass the inflated root to
 * bind. bind looks up the eight children in a fixed order and throws a NullPointerException naming
 * the first missing one. The root is stored twice, in the private rootView behind getRoot and in
 * the public root field. The constructor is public and performs no checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.LayoutBinding;
import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the fragment_pro_onboarding_focus_mode layout.
 */
public final class FragmentProOnboardingFocusModeBinding implements ViewBinding, LayoutBinding {
  /**
   * Private copy of the root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root view, as the focus mode step reads it (the same view as getRoot()). */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BlueGradientButton automaticStartButton;

  @NonNull
  public final View blackView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView noAutomaticStartButton;

  @NonNull
  public final TextView skipOnboardingButton;

  @NonNull
  public final View statusBarOffsetView;

  @NonNull
  public final TextView subDescription;

  @NonNull
  public final TextView title;

  /**
   * Public, so it can be called with views that bind never looked up. Nothing here checks them,
   * and the NonNull annotations do not enforce anything at run time.
   */
  public FragmentProOnboardingFocusModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlueGradientButton automaticStartButton, @NonNull View blackView,
      @NonNull TextView description, @NonNull TextView noAutomaticStartButton,
      @NonNull TextView skipOnboardingButton, @NonNull View statusBarOffsetView,
      @NonNull TextView subDescription, @NonNull TextView title) {
    this.rootView = rootView;
    // Taken from the constructor's rootView argument, so bind needs no lookup for it among its
    // eight.
    this.root = rootView;
    this.automaticStartButton = automaticStartButton;
    this.blackView = blackView;
    this.description = description;
    this.noAutomaticStartButton = noAutomaticStartButton;
    this.skipOnboardingButton = skipOnboardingButton;
    this.statusBarOffsetView = statusBarOffsetView;
    this.subDescription = subDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProOnboardingFocusModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProOnboardingFocusModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so bind gets the layout root and parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_pro_onboarding_focus_mode, parent, false);
    // Needs a non-null parent when attaching, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProOnboardingFocusModeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the id of the view that was not found.
    int id;
    // The only way out other than the return is a break, which falls through to the throw below.
    missingId: {
      id = R.id.automaticStartButton;
      BlueGradientButton automaticStartButton = ViewBindings.findChildViewById(rootView, id);
      if (automaticStartButton == null) {
        break missingId;
      }

      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.noAutomaticStartButton;
      TextView noAutomaticStartButton = ViewBindings.findChildViewById(rootView, id);
      if (noAutomaticStartButton == null) {
        break missingId;
      }

      id = R.id.skipOnboardingButton;
      TextView skipOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (skipOnboardingButton == null) {
        break missingId;
      }

      id = R.id.statusBarOffsetView;
      View statusBarOffsetView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOffsetView == null) {
        break missingId;
      }

      id = R.id.subDescription;
      TextView subDescription = ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here.
      return new FragmentProOnboardingFocusModeBinding((ConstraintLayout) rootView,
          automaticStartButton, blackView, description, noAutomaticStartButton,
          skipOnboardingButton, statusBarOffsetView, subDescription, title);
    }
    // Example: if the first five lookups succeed but statusBarOffsetView is missing, the message
    // names R.id.statusBarOffsetView's resource. subDescription and title are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
