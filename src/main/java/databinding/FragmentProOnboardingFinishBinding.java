/*
 * Binds the pro onboarding finish layout, a ConstraintLayout root with a gradient button, an inner
 * ConstraintLayout and a plain view, to typed fields. Each inflate overload inflates the layout
 * and passes the root to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first one missing. The constructor is public and stores its
 * arguments without checking them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.LayoutBinding;
import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the fragment_pro_onboarding_finish layout.
 */
public final class FragmentProOnboardingFinishBinding implements ViewBinding, LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by bind through the same id lookup as the other fields, and required like them.
   */
  @NonNull
  public final BlueGradientButton closeButton;

  @NonNull
  public final ConstraintLayout confettiLayout;

  @NonNull
  public final View statusBarOffsetView;

  /**
   * Public and unchecked. Only instances from bind are known to hold views that were found.
   */
  public FragmentProOnboardingFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlueGradientButton closeButton, @NonNull ConstraintLayout confettiLayout,
      @NonNull View statusBarOffsetView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confettiLayout = confettiLayout;
    this.statusBarOffsetView = statusBarOffsetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. parent supplies layout params only, and the inflated root
    // itself is bound.
    View root = inflater.inflate(R.layout.fragment_pro_onboarding_finish, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProOnboardingFinishBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so it names the missing view when a lookup breaks out.
    int id;
    missingId: {
      id = R.id.closeButton;
      BlueGradientButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confettiLayout;
      ConstraintLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      id = R.id.statusBarOffsetView;
      View statusBarOffsetView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOffsetView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProOnboardingFinishBinding((ConstraintLayout) rootView, closeButton,
          confettiLayout, statusBarOffsetView);
    }
    // Example: with closeButton and confettiLayout present but statusBarOffsetView absent, id
    // stays R.id.statusBarOffsetView, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
