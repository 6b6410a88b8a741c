/*
 * Wraps the inflated fragment_privacy_details layout: bind finds each child by id, wraps included
 * layouts in nested bindings and passes everything to the constructor. The seven permission rows
 * become PermissionRowBinding objects built from the root of each included row, and the two
 * dividers become DividerBinding objects. The settings entries and their description texts are
 * stored as found. rootView and scrollView both hold the NightmodeScrollView passed to bind, and
 * bind throws naming the first id whose view is missing rather than returning a partial object.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_privacy_details layout.
 */
public final class PrivacyDetailsBinding implements ViewBinding {
  /**
   * Public here, and the same object as scrollView, since bind passes the one root in both places.
   */
  @NonNull
  public final NightmodeScrollView rootView;

  /**
   * Not looked up by id: bind passes the root view, so this is the root under a second name.
   */
  @NonNull
  public final NightmodeScrollView scrollView;

  @NonNull
  public final DividerBinding dividerFCD;

  @NonNull
  public final DividerBinding dividerPersonalData;

  /**
   * Nested binding for an included permission_row; its four TextViews are reached through it, e.g.
   * privacyCalendar.privacyStatus.
   */
  @NonNull
  public final PermissionRowBinding privacyCalendar;

  /**
   * A plain View, unlike the two divider bindings, so no nested binding is built for it.
   */
  @NonNull
  public final View privacyDivider;

  @NonNull
  public final PermissionRowBinding privacyLocation;

  @NonNull
  public final PermissionRowBinding privacyMicrophone;

  @NonNull
  public final PermissionRowBinding privacyNearbyDevices;

  @NonNull
  public final PermissionRowBinding privacyNotification;

  @NonNull
  public final PermissionRowBinding privacyPhysicalActivity;

  @NonNull
  public final PermissionRowBinding privacyTelephone;

  @NonNull
  public final SettingsNormalLayout settingsFCD;

  @NonNull
  public final NightmodeTextView settingsFCDDesc;

  @NonNull
  public final SettingsNormalLayout settingsPrivacyPolicyLink;

  @NonNull
  public final SettingsNormalLayout settingsPrivacyShareTripInformation;

  @NonNull
  public final NightmodeTextView settingsPrivacyShareTripInformationDesc;

  @NonNull
  public final SettingsNormalLayout settingsRightOfAccess;

  @NonNull
  public final SettingsNormalLayout settingsRightToBeForgotten;

  /**
   * Public, so an instance can also be built without bind. All parameters are positional and most
   * types repeat: seven PermissionRowBinding, five SettingsNormalLayout, two DividerBinding and
   * two NightmodeTextView. Swapping two of a kind compiles but wires the wrong view. scrollView
   * sits between privacyPhysicalActivity and privacyTelephone, not first.
   */
  public PrivacyDetailsBinding(@NonNull NightmodeScrollView rootView,
      @NonNull DividerBinding dividerFCD, @NonNull DividerBinding dividerPersonalData,
      @NonNull PermissionRowBinding privacyCalendar, @NonNull View privacyDivider,
      @NonNull PermissionRowBinding privacyLocation,
      @NonNull PermissionRowBinding privacyMicrophone,
      @NonNull PermissionRowBinding privacyNearbyDevices,
      @NonNull PermissionRowBinding privacyNotification,
      @NonNull PermissionRowBinding privacyPhysicalActivity,
      @NonNull NightmodeScrollView scrollView, @NonNull PermissionRowBinding privacyTelephone,
      @NonNull SettingsNormalLayout settingsFCD, @NonNull NightmodeTextView settingsFCDDesc,
      @NonNull SettingsNormalLayout settingsPrivacyPolicyLink,
      @NonNull SettingsNormalLayout settingsPrivacyShareTripInformation,
      @NonNull NightmodeTextView settingsPrivacyShareTripInformationDesc,
      @NonNull SettingsNormalLayout settingsRightOfAccess,
      @NonNull SettingsNormalLayout settingsRightToBeForgotten) {
    this.rootView = rootView;
    this.dividerFCD = dividerFCD;
    this.dividerPersonalData = dividerPersonalData;
    this.privacyCalendar = privacyCalendar;
    this.privacyDivider = privacyDivider;
    this.privacyLocation = privacyLocation;
    this.privacyMicrophone = privacyMicrophone;
    this.privacyNearbyDevices = privacyNearbyDevices;
    this.privacyNotification = privacyNotification;
    this.privacyPhysicalActivity = privacyPhysicalActivity;
    // Receives the root again, so reading scrollView or calling getRoot gives the same view.
    this.scrollView = scrollView;
    this.privacyTelephone = privacyTelephone;
    this.settingsFCD = settingsFCD;
    this.settingsFCDDesc = settingsFCDDesc;
    this.settingsPrivacyPolicyLink = settingsPrivacyPolicyLink;
    this.settingsPrivacyShareTripInformation = settingsPrivacyShareTripInformation;
    this.settingsPrivacyShareTripInformationDesc = settingsPrivacyShareTripInformationDesc;
    this.settingsRightOfAccess = settingsRightOfAccess;
    this.settingsRightToBeForgotten = settingsRightToBeForgotten;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root keeps the parent's layout params
    // and root is the layout's own scroll view.
    View root = inflater.inflate(R.layout.fragment_privacy_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run in a fixed order, and id is set before each, so the first absent view
    // ends the block with id on it; e.g. a missing privacyLocation is reported even if settingsFCD
    // is missing too, because privacyLocation is checked first.
    missingId: {
      id = R.id.dividerFCD;
      View dividerFCDView = ViewBindings.findChildViewById(rootView, id);
      if (dividerFCDView == null) {
        break missingId;
      }
      // The found view is handed to DividerBinding.bind to wrap the included divider layout before
      // the next id is tried.
      DividerBinding dividerFCD = DividerBinding.bind(dividerFCDView);

      id = R.id.dividerPersonalData;
      View dividerPersonalDataView = ViewBindings.findChildViewById(rootView, id);
      if (dividerPersonalDataView == null) {
        break missingId;
      }
      DividerBinding dividerPersonalData = DividerBinding.bind(dividerPersonalDataView);

      id = R.id.privacyCalendar;
      View privacyCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (privacyCalendarView == null) {
        break missingId;
      }
      // Each permission row is found by its include id, and PermissionRowBinding.bind then looks
      // up its four texts under that row only. The seven rows share child ids but keep their
      // children apart.
      PermissionRowBinding privacyCalendar = PermissionRowBinding.bind(privacyCalendarView);

      id = R.id.privacyDivider;
      // Stored as found, with no nested bind.
      View privacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyDivider == null) {
        break missingId;
      }

      id = R.id.privacyLocation;
      View privacyLocationView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLocationView == null) {
        break missingId;
      }
      PermissionRowBinding privacyLocation = PermissionRowBinding.bind(privacyLocationView);

      id = R.id.privacyMicrophone;
      View privacyMicrophoneView = ViewBindings.findChildViewById(rootView, id);
      if (privacyMicrophoneView == null) {
        break missingId;
      }
      PermissionRowBinding privacyMicrophone = PermissionRowBinding.bind(privacyMicrophoneView);

      id = R.id.privacyNearbyDevices;
      View privacyNearbyDevicesView = ViewBindings.findChildViewById(rootView, id);
      if (privacyNearbyDevicesView == null) {
        break missingId;
      }
      PermissionRowBinding privacyNearbyDevices = PermissionRowBinding.bind(privacyNearbyDevicesView);

      id = R.id.privacyNotification;
      View privacyNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (privacyNotificationView == null) {
        break missingId;
      }
      PermissionRowBinding privacyNotification = PermissionRowBinding.bind(privacyNotificationView);

      id = R.id.privacyPhysicalActivity;
      View privacyPhysicalActivityView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPhysicalActivityView == null) {
        break missingId;
      }
      PermissionRowBinding privacyPhysicalActivity = PermissionRowBinding.bind(privacyPhysicalActivityView);

      id = R.id.privacyTelephone;
      View privacyTelephoneView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTelephoneView == null) {
        break missingId;
      }
      PermissionRowBinding privacyTelephone = PermissionRowBinding.bind(privacyTelephoneView);

      id = R.id.settingsFCD;
      // The settings entries are custom views found directly. findChildViewById returns them at
      // the declared type, so a view of another class under this id fails with ClassCastException
      // at this assignment.
      SettingsNormalLayout settingsFCD = ViewBindings.findChildViewById(rootView, id);
      if (settingsFCD == null) {
        break missingId;
      }

      id = R.id.settingsFCDDesc;
      NightmodeTextView settingsFCDDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingsFCDDesc == null) {
        break missingId;
      }

      id = R.id.settingsPrivacyPolicyLink;
      SettingsNormalLayout settingsPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.settingsPrivacyShareTripInformation;
      SettingsNormalLayout settingsPrivacyShareTripInformation = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyShareTripInformation == null) {
        break missingId;
      }

      id = R.id.settingsPrivacyShareTripInformationDesc;
      NightmodeTextView settingsPrivacyShareTripInformationDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyShareTripInformationDesc == null) {
        break missingId;
      }

      id = R.id.settingsRightOfAccess;
      SettingsNormalLayout settingsRightOfAccess = ViewBindings.findChildViewById(rootView, id);
      if (settingsRightOfAccess == null) {
        break missingId;
      }

      id = R.id.settingsRightToBeForgotten;
      SettingsNormalLayout settingsRightToBeForgotten = ViewBindings.findChildViewById(rootView, id);
      if (settingsRightToBeForgotten == null) {
        break missingId;
      }

      // The root is cast twice to NightmodeScrollView, once for rootView and once for scrollView;
      // a root of another type throws ClassCastException.
      return new PrivacyDetailsBinding((NightmodeScrollView) rootView, dividerFCD,
          dividerPersonalData, privacyCalendar, privacyDivider, privacyLocation, privacyMicrophone,
          privacyNearbyDevices, privacyNotification, privacyPhysicalActivity,
          (NightmodeScrollView) rootView, privacyTelephone, settingsFCD, settingsFCDDesc,
          settingsPrivacyPolicyLink, settingsPrivacyShareTripInformation,
          settingsPrivacyShareTripInformationDesc, settingsRightOfAccess,
          settingsRightToBeForgotten);
    }
    // Reached only through a break, so id is the id whose lookup failed, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
