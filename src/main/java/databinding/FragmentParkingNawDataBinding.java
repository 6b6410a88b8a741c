/*
 * Binds the parking name-and-address form layout, a ScrollView root holding a content container,
 * six text inputs, a continue button and a progress bar, to typed fields. The inflate overloads
 * all end in bind, which looks up the nine children in order and passes them to the private
 * constructor. The first child that cannot be found stops the lookups and raises a
 * NullPointerException carrying that child's resource name. A returned binding therefore never has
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
 * View binding for the fragment_parking_naw_data layout.
 */
public final class FragmentParkingNawDataBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed as a ScrollView through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final NightmodeFMTextInput firstNameInput;

  @NonNull
  public final NightmodeFMTextInput lastNameInput;

  @NonNull
  public final NightmodeFMTextInput streetInput;

  @NonNull
  public final NightmodeFMTextInput postalCodeInput;

  @NonNull
  public final NightmodeFMTextInput cityInput;

  @NonNull
  public final NightmodeFMTextInput countryInput;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Only bind calls this, so all nine views have passed its null checks before they are stored.
   */
  private FragmentParkingNawDataBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull NightmodeFMTextInput firstNameInput,
      @NonNull NightmodeFMTextInput lastNameInput, @NonNull NightmodeFMTextInput streetInput,
      @NonNull NightmodeFMTextInput postalCodeInput, @NonNull NightmodeFMTextInput cityInput,
      @NonNull NightmodeFMTextInput countryInput, @NonNull MultiButton continueButton,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.streetInput = streetInput;
    this.postalCodeInput = postalCodeInput;
    this.cityInput = cityInput;
    this.countryInput = countryInput;
    this.continueButton = continueButton;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingNawDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, so the root is inflated
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingNawDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. parent only supplies layout params, and attaching is
    // done by hand below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_parking_naw_data, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingNawDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Same as passing false for attachToParent: parent shapes the layout params but the root is
    // left unattached.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentParkingNawDataBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the id that was not found.
    int id;
    // Breaking out of this labelled block is the only path to the throw below. A normal exit never
    // happens, because the block ends in a return.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      NightmodeFMTextInput firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      NightmodeFMTextInput lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.streetInput;
      NightmodeFMTextInput streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      NightmodeFMTextInput postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.cityInput;
      NightmodeFMTextInput cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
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

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error if the root is not a
      // ScrollView.
      return new FragmentParkingNawDataBinding((ScrollView) rootView, contentContainer,
          firstNameInput, lastNameInput, streetInput, postalCodeInput, cityInput, countryInput,
          continueButton, pbLoading);
    }
    // Example: with contentContainer, firstNameInput and lastNameInput found but streetInput
    // absent, the loop stops at streetInput. The thrown message names streetInput's resource, in
    // the form package:id/streetInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
