/*
 * Binds the onboarding name-and-address layout, a ScrollView root with a container, six text
 * inputs, a continue button and a progress bar, to typed fields. Callers go through an inflate
 * overload or call bind on an existing root. bind looks up each of the nine children in a fixed
 * order, then passes them to the private constructor. A missing child ends bind with a
 * NullPointerException whose message names that child's resource, so no binding is ever made with
 * a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_parking_onboarding_naw_data layout.
 */
public final class FragmentParkingOnboardingNawDataBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ScrollView and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NightmodeFMTextInput emailInput;

  @NonNull
  public final NightmodeFMTextInput ibanInput;

  @NonNull
  public final NightmodeFMTextInput nameInput;

  @NonNull
  public final NightmodeFMTextInput postalCodeInput;

  @NonNull
  public final NightmodeFMTextInput houseNumberInput;

  @NonNull
  public final NightmodeFMTextInput countryInput;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Reachable only from bind, so its arguments have all been found and are non-null.
   */
  private FragmentParkingOnboardingNawDataBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull NightmodeFMTextInput emailInput,
      @NonNull NightmodeFMTextInput ibanInput, @NonNull NightmodeFMTextInput nameInput,
      @NonNull NightmodeFMTextInput postalCodeInput, @NonNull NightmodeFMTextInput houseNumberInput,
      @NonNull NightmodeFMTextInput countryInput, @NonNull MultiButton continueButton,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.container = container;
    this.emailInput = emailInput;
    this.ibanInput = ibanInput;
    this.nameInput = nameInput;
    this.postalCodeInput = postalCodeInput;
    this.houseNumberInput = houseNumberInput;
    this.countryInput = countryInput;
    this.continueButton = continueButton;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingOnboardingNawDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingOnboardingNawDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call. parent is used only to supply layout params,
    // and attaching is done by hand below, so bind always sees the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_parking_onboarding_naw_data, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingOnboardingNawDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Defaults attachToParent to false. parent still shapes the layout params of the root.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentParkingOnboardingNawDataBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so after a break it names the view that was not found.
    int id;
    // Each failed lookup jumps past the return to the error below. Success means all nine lookups
    // passed.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emailInput;
      NightmodeFMTextInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.ibanInput;
      NightmodeFMTextInput ibanInput = ViewBindings.findChildViewById(rootView, id);
      if (ibanInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      NightmodeFMTextInput nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      NightmodeFMTextInput postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.houseNumberInput;
      NightmodeFMTextInput houseNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberInput == null) {
        break missingId;
      }

      id = R.id.countryInput;
      NightmodeFMTextInput countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, not with the
      // missing-view error.
      return new FragmentParkingOnboardingNawDataBinding((ScrollView) rootView, container,
          emailInput, ibanInput, nameInput, postalCodeInput, houseNumberInput, countryInput,
          continueButton, progressView);
    }
    // Example: if container, emailInput and ibanInput are found but nameInput is not, id still
    // equals R.id.nameInput. The message ends with its name in the form package:id/nameInput. The
    // remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
