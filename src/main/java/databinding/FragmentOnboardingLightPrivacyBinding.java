/*
 * Binds the fragment_onboarding_light_privacy layout, with a ConstraintLayout root, to typed
 * fields for a nested ConstraintLayout, a RoundedView, a MultiButton, a checkbox and two text
 * views. inflate builds the tree unattached and hands it to bind. bind looks up the six children
 * in declaration order and stops at the first absent one with a NullPointerException naming its
 * resource. A binding built through bind therefore holds every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.RoundedView;

/**
 * View binding for the fragment_onboarding_light_privacy layout.
 */
public final class FragmentOnboardingLightPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the underscored ID agree_background; the other fields map likewise from snake-case
   * IDs to camel-case names.
   */
  @NonNull
  public final ConstraintLayout agreeBackground;

  @NonNull
  public final RoundedView agreeWrapper;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfAgreement;

  /**
   * Assigns the arguments as given; the constructor does no lookups or null checks of its own.
   */
  public FragmentOnboardingLightPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreeBackground, @NonNull RoundedView agreeWrapper,
      @NonNull MultiButton button, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfAgreement) {
    this.rootView = rootView;
    this.agreeBackground = agreeBackground;
    this.agreeWrapper = agreeWrapper;
    this.button = button;
    this.checkBox = checkBox;
    this.privacyPolicy = privacyPolicy;
    this.termsOfAgreement = termsOfAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLightPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLightPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflation does not attach; parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_light_privacy, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLightPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID before looking up, so after a break id names the failed view; with
    // check_box missing, three lookups succeed and privacy_policy and terms_of_agreement are not
    // searched.
    missingId: {
      id = R.id.agree_background;
      ConstraintLayout agreeBackground = ViewBindings.findChildViewById(rootView, id);
      if (agreeBackground == null) {
        break missingId;
      }

      id = R.id.agree_wrapper;
      RoundedView agreeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (agreeWrapper == null) {
        break missingId;
      }

      id = R.id.button;
      MultiButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_agreement;
      TextView termsOfAgreement = ViewBindings.findChildViewById(rootView, id);
      if (termsOfAgreement == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new FragmentOnboardingLightPrivacyBinding((ConstraintLayout) rootView, agreeBackground,
          agreeWrapper, button, checkBox, privacyPolicy, termsOfAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
