/*
 * Binds the fragment_onboarding_light_location layout, a ConstraintLayout root with a MultiButton
 * and two ImageView overlays, to typed final fields. Both inflate overloads funnel into bind,
 * which looks up button, granted_button_overlay and not_granted_button_overlay in that order. It
 * throws a NullPointerException carrying the resource name of the first one missing; otherwise it
 * casts the root and constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the fragment_onboarding_light_location layout.
 */
public final class FragmentOnboardingLightLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiButton button;

  /**
   * Field name matches the resource ID exactly, underscores included.
   */
  @NonNull
  public final ImageView granted_button_overlay;

  @NonNull
  public final ImageView not_granted_button_overlay;

  public FragmentOnboardingLightLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton button, @NonNull ImageView granted_button_overlay,
      @NonNull ImageView not_granted_button_overlay) {
    this.rootView = rootView;
    this.button = button;
    this.granted_button_overlay = granted_button_overlay;
    this.not_granted_button_overlay = not_granted_button_overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLightLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLightLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_light_location, parent, false);
    // addView is called only here, so with attachToParent true a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLightLocationBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; id then holds that lookup's ID, e.g.
    // R.id.granted_button_overlay when only that overlay is missing, and the search stops there.
    missingId: {
      id = R.id.button;
      MultiButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.granted_button_overlay;
      ImageView granted_button_overlay = ViewBindings.findChildViewById(rootView, id);
      if (granted_button_overlay == null) {
        break missingId;
      }

      id = R.id.not_granted_button_overlay;
      ImageView not_granted_button_overlay = ViewBindings.findChildViewById(rootView, id);
      if (not_granted_button_overlay == null) {
        break missingId;
      }

      return new FragmentOnboardingLightLocationBinding((ConstraintLayout) rootView, button,
          granted_button_overlay, not_granted_button_overlay);
    }
    // getResourceName yields the package-qualified name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
