/*
 * Binds the pro onboarding app-icon layout, a ConstraintLayout root with a gradient button, two
 * text views and a plain view, to typed fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks the four children in order. The first missing one ends bind with a
 * NullPointerException naming that child's resource. Because the constructor is public, a binding
 * can also be made directly from views of the caller's choosing, without those checks.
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

import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the fragment_pro_onboarding_icon layout.
 */
public final class FragmentProOnboardingIconBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, typed as the ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlueGradientButton chooseAppIconButton;

  @NonNull
  public final TextView skipOnboardingButton;

  @NonNull
  public final View statusBarOffsetView;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked: it stores its arguments as they are, and only bind guarantees that each
   * view was found.
   */
  public FragmentProOnboardingIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlueGradientButton chooseAppIconButton, @NonNull TextView skipOnboardingButton,
      @NonNull View statusBarOffsetView, @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseAppIconButton = chooseAppIconButton;
    this.skipOnboardingButton = skipOnboardingButton;
    this.statusBarOffsetView = statusBarOffsetView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProOnboardingIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProOnboardingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent lends only its layout params, so the bound view
    // is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_pro_onboarding_icon, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProOnboardingIconBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    // A failed lookup breaks to the throw below. The block returns only after all four lookups
    // succeed.
    missingId: {
      id = R.id.chooseAppIconButton;
      BlueGradientButton chooseAppIconButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseAppIconButton == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProOnboardingIconBinding((ConstraintLayout) rootView, chooseAppIconButton,
          skipOnboardingButton, statusBarOffsetView, title);
    }
    // Example: if chooseAppIconButton is found but skipOnboardingButton is not, id stays
    // R.id.skipOnboardingButton, and the message ends with its resource name in the form
    // package:id/skipOnboardingButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
