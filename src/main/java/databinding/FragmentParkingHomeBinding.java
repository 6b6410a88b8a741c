/*
 * Binds the fragment_parking_home layout, whose root is a NightmodeScrollView, to typed fields for
 * eight children: two parking-specific row layouts, a TextView and five SettingsNormalLayout rows.
 * Control enters through inflate or bind; inflate produces a detached tree, optionally adds it to
 * a parent, and delegates to bind. bind resolves the children one by one in declaration order and
 * builds the binding only when all eight are present. Otherwise it throws a NullPointerException
 * that names the first missing resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.parking.ParkingSettingsNormalLayout;
import nl.talririx.views.parking.ParkingSettingsPaymentAlertLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_parking_home layout.
 */
public final class FragmentParkingHomeBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  /**
   * bind assigns the generic lookup result to this type, so a view of another class under
   * activeParkingSessionBtn throws ClassCastException there.
   */
  @NonNull
  public final ParkingSettingsNormalLayout activeParkingSessionBtn;

  @NonNull
  public final ParkingSettingsPaymentAlertLayout addPaymentAlertBtn;

  @NonNull
  public final TextView disableParkingButton;

  @NonNull
  public final SettingsNormalLayout howDoesItWorkBtn;

  @NonNull
  public final SettingsNormalLayout licensePlatesBtn;

  @NonNull
  public final SettingsNormalLayout parkingHistoryBtn;

  @NonNull
  public final SettingsNormalLayout paymentBtn;

  @NonNull
  public final SettingsNormalLayout supportBtn;

  /**
   * Stores references only; the constructor neither searches nor validates, so passing null
   * bypasses the guarantee bind gives.
   */
  public FragmentParkingHomeBinding(@NonNull NightmodeScrollView rootView,
      @NonNull ParkingSettingsNormalLayout activeParkingSessionBtn,
      @NonNull ParkingSettingsPaymentAlertLayout addPaymentAlertBtn,
      @NonNull TextView disableParkingButton, @NonNull SettingsNormalLayout howDoesItWorkBtn,
      @NonNull SettingsNormalLayout licensePlatesBtn,
      @NonNull SettingsNormalLayout parkingHistoryBtn, @NonNull SettingsNormalLayout paymentBtn,
      @NonNull SettingsNormalLayout supportBtn) {
    this.rootView = rootView;
    this.activeParkingSessionBtn = activeParkingSessionBtn;
    this.addPaymentAlertBtn = addPaymentAlertBtn;
    this.disableParkingButton = disableParkingButton;
    this.howDoesItWorkBtn = howDoesItWorkBtn;
    this.licensePlatesBtn = licensePlatesBtn;
    this.parkingHistoryBtn = parkingHistoryBtn;
    this.paymentBtn = paymentBtn;
    this.supportBtn = supportBtn;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_parking_home, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes every failed lookup jump to the error code with id set; e.g. if
    // paymentBtn is missing, six lookups pass, id becomes R.id.paymentBtn, and supportBtn is never
    // searched.
    missingId: {
      id = R.id.activeParkingSessionBtn;
      ParkingSettingsNormalLayout activeParkingSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeParkingSessionBtn == null) {
        break missingId;
      }

      id = R.id.addPaymentAlertBtn;
      ParkingSettingsPaymentAlertLayout addPaymentAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentAlertBtn == null) {
        break missingId;
      }

      id = R.id.disableParkingButton;
      TextView disableParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (disableParkingButton == null) {
        break missingId;
      }

      id = R.id.howDoesItWorkBtn;
      SettingsNormalLayout howDoesItWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (howDoesItWorkBtn == null) {
        break missingId;
      }

      id = R.id.licensePlatesBtn;
      SettingsNormalLayout licensePlatesBtn = ViewBindings.findChildViewById(rootView, id);
      if (licensePlatesBtn == null) {
        break missingId;
      }

      id = R.id.parkingHistoryBtn;
      SettingsNormalLayout parkingHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (parkingHistoryBtn == null) {
        break missingId;
      }

      id = R.id.paymentBtn;
      SettingsNormalLayout paymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.supportBtn;
      SettingsNormalLayout supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentParkingHomeBinding((NightmodeScrollView) rootView, activeParkingSessionBtn,
          addPaymentAlertBtn, disableParkingButton, howDoesItWorkBtn, licensePlatesBtn,
          parkingHistoryBtn, paymentBtn, supportBtn);
    }
    // Resolves the numeric ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
