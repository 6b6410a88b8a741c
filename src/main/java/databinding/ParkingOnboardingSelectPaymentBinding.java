/*
 * Binds the fragment_parking_onboarding_select_payment layout, whose root is a
 * NightmodeScrollView, to three ConstraintLayout sections and one TextView. inflate builds the
 * tree and defers to bind. bind finds each child by id in a fixed order, stops at the first that
 * is absent, and otherwise wraps them all with the root. getRoot returns the scroll view type, so
 * callers get it without a cast.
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
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_parking_onboarding_select_payment layout.
 */
public final class ParkingOnboardingSelectPaymentBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot.
   */
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final ConstraintLayout addCreditcardLayout;

  @NonNull
  public final ConstraintLayout addKpnPay;

  @NonNull
  public final TextView addLaterBtn;

  @NonNull
  public final ConstraintLayout addSepaLayout;

  public ParkingOnboardingSelectPaymentBinding(@NonNull NightmodeScrollView rootView,
      @NonNull ConstraintLayout addCreditcardLayout, @NonNull ConstraintLayout addKpnPay,
      @NonNull TextView addLaterBtn, @NonNull ConstraintLayout addSepaLayout) {
    this.rootView = rootView;
    this.addCreditcardLayout = addCreditcardLayout;
    this.addKpnPay = addKpnPay;
    this.addLaterBtn = addLaterBtn;
    this.addSepaLayout = addSepaLayout;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingOnboardingSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingOnboardingSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of this layout must be a NightmodeScrollView for the cast in bind to succeed.
    View root = inflater.inflate(R.layout.fragment_parking_onboarding_select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingOnboardingSelectPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: with all four views missing, only addCreditcardLayout is
      // named, because the first break skips the rest.
      id = R.id.addCreditcardLayout;
      ConstraintLayout addCreditcardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCreditcardLayout == null) {
        break missingId;
      }

      id = R.id.addKpnPay;
      ConstraintLayout addKpnPay = ViewBindings.findChildViewById(rootView, id);
      if (addKpnPay == null) {
        break missingId;
      }

      id = R.id.addLaterBtn;
      TextView addLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (addLaterBtn == null) {
        break missingId;
      }

      id = R.id.addSepaLayout;
      ConstraintLayout addSepaLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSepaLayout == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after all four lookups have
      // passed.
      return new ParkingOnboardingSelectPaymentBinding((NightmodeScrollView) rootView,
          addCreditcardLayout, addKpnPay, addLaterBtn, addSepaLayout);
    }
    // Only reached through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
