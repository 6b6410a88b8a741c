/*
 * Drives a privacy settings screen. It has permission rows for calendar, nearby devices, physical
 * activity, location, notifications, microphone and phone, switches bound to the FCD and
 * share-trip preferences, and rows for right of access, right to be forgotten and the privacy
 * policy link. setBinding inflates the layout and collects every required view. onViewCreated
 * fills in texts, switches and listeners. refreshPermissionRows, called from both onViewCreated
 * and onResume, rechecks each grant and rebinds the rows. A tap on a row goes to
 * permissionClicked, and on Android 12 and later a permission group extra on the activity intent
 * scrolls to the matching row once.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import a1.ViewFinder;

import kotlin.collections.CollectionsKt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.StringUtils;

import app.core.AppPrefs;

import base.BaseBindingFragment;

import if_.PrivacyClickListener;

import java.util.List;

import jh.CheckedChangeListener;

import jj.DividerBinding;
import jj.PermissionRowBinding;
import jj.PrivacyDetailsBinding;

import kh.ClickHandler;
import kh.PermissionResultCallback;
import kh.SwitchListener;
import kotlin.Unit;

import app.notification.PermissionHelper;

import rows.RowClickListener;

import androidx.core.app.ActivityCompat;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.FragmentClickListener;
import nl.talririx.fmcore.utils.span.SimpleColorSpan;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import app.prefs.PreferenceValue;

import clickspan.CallbackSpan;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * The views live in the binding kept by BaseBindingFragment. getBinding() can return null, so each
 * method here checks it before touching any view.
 */
public final class PrivacyDetailsFragment extends BaseBindingFragment {

  /**
   * Set at the end of the first onViewCreated pass, so the permission-group scroll is tried at
   * most once per fragment instance, even if the view is created again. It is set on every API
   * level, including those below 31 where no scroll is attempted.
   */
  public boolean permissionRequestHandled;

  /**
   * Requests the permission when it can still be asked, otherwise opens the app's system settings.
   */
  public static final void permissionClicked(PrivacyDetailsFragment fragment, String permission) {
    // getActivity() is null when the fragment is detached, and the tap is then ignored.
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      PermissionHelper permissionHelper;
      // The system dialog is requested only when no rationale would be shown and the permission is
      // not held. If a rationale would be shown (the user denied it before) or the permission is
      // already granted, the app settings page opens instead. Example: a first tap on a
      // never-asked permission gives false and false, so the dialog shows; a tap after one denial
      // gives true, so settings open. permissionHelper is assigned only when the first test
      // passes, and the else branch does not use it.
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
          && !(permissionHelper = PermissionHelper.INSTANCE).checkPermission(activity, permission)) {
        // The outcome is delivered to a PermissionResultCallback built around this fragment.
        permissionHelper.requestPermissions(activity, new String[]{permission}, new PermissionResultCallback(fragment));
      } else {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:<name>" URI opens this app's own
        // info page, where the user can change grants by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
      }
    }
  }

  /**
   * Fills one permission row: title, description, the allowed or not-allowed status id from
   * permissionStatusText, and an optional error line that is hidden when errorRes is null. Each
   * refresh calls this again for the same row, so every call overwrites the texts and the listener
   * left by the previous one.
   */
  public final void bindPermissionRow(
    PermissionRowBinding permissionRow, int titleRes, int descriptionRes, int statusRes, Integer errorRes, Function0<Unit> onClick) {
    // setOnClickListener replaces the listener from any earlier refresh. The onClick that runs is
    // therefore always the newest one, holding the grant state of the latest refresh.
    permissionRow.getRoot().setOnClickListener(new ClickHandler(0, onClick));
    ((NightmodeTextView) permissionRow.privacyTitle).setText(titleRes);
    permissionRow.privacyDescription.setText(descriptionRes);
    permissionRow.privacyStatus.setText(statusRes);
    // The error view is reused across refreshes. It is hidden when errorRes is null, but its
    // previous text is left in place.
    TextView errorView = (TextView) permissionRow.privacyError;
    // Intrinsics.checkNotNullExpressionValue throws a NullPointerException if the value is null.
    // The label string only appears in that exception's message; the same checks recur throughout.
    Intrinsics.checkNotNullExpressionValue(errorView, "initPermissionBinding$lambda$28");
    errorView.setVisibility(errorRes != null ? View.VISIBLE : View.GONE);
    if (errorRes != null) {
      String string = getString(errorRes.intValue());
      Intrinsics.checkNotNullExpressionValue(string, "getString(it)");
      // StyleSpan(1) is Typeface.BOLD, applied to the error text through StringUtils.applySpans.
      errorView.setText(StringUtils.applySpans(string, CollectionsKt.listOf(new StyleSpan(1))));
    }
  }

  /**
   * Rechecks every permission and rebinds its row, and does nothing when there is no binding. Rows
   * for permissions the running API level lacks are hidden: nearby devices below 31, physical
   * activity below 29 and notifications below 33.
   */
  public final void refreshPermissionRows() {
    PrivacyDetailsBinding binding = (PrivacyDetailsBinding) getBinding();
    if (binding != null) {
      PermissionRowBinding calendarRow = binding.privacyCalendar;
      Intrinsics.checkNotNullExpressionValue(calendarRow, "privacyCalendar");
      // One PermissionHelper instance serves every check below, and each check uses the root
      // view's context.
      PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
      Context context = binding.rootView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "root.context");
      // The calendar row is bound on every API level. Its click requests or redirects for
      // READ_CALENDAR through permissionClicked.
      bindPermissionRow(calendarRow, R.string.calendar, R.string.privacy_description_calendar,
          permissionStatusText(permissionHelper.checkPermission(context, Manifest.permission.READ_CALENDAR)), null,
          () -> {
            permissionClicked(this, Manifest.permission.READ_CALENDAR);
            return Unit.INSTANCE;
          });
      // SDK_INT is read once and reused for every level test in this method.
      int sdkInt = Build.VERSION.SDK_INT;
      // BLUETOOTH_CONNECT was added in API 31, so the nearby devices row is bound only from there
      // on.
      if (sdkInt >= 31) {
        PermissionRowBinding nearbyDevicesRow = binding.privacyNearbyDevices;
        Intrinsics.checkNotNullExpressionValue(nearbyDevicesRow, "privacyNearbyDevices");
        Context nearbyContext = binding.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(nearbyContext, "root.context");
        bindPermissionRow(nearbyDevicesRow, R.string.privacy_title_nearby_devices,
            R.string.privacy_description_nearby_devices,
            permissionStatusText(permissionHelper.checkPermission(nearbyContext, Manifest.permission.BLUETOOTH_CONNECT)), null,
            () -> {
              permissionClicked(this, Manifest.permission.BLUETOOTH_CONNECT);
              return Unit.INSTANCE;
            });
      } else {
        // Below 31 the row is removed from layout with GONE rather than left empty.
        View nearbyDevicesRoot = binding.privacyNearbyDevices.getRoot();
        Intrinsics.checkNotNullExpressionValue(nearbyDevicesRoot, "privacyNearbyDevices.root");
        nearbyDevicesRoot.setVisibility(View.GONE);
      }
      // ACTIVITY_RECOGNITION became a runtime permission in API 29; older devices hide the
      // physical activity row.
      if (sdkInt >= 29) {
        PermissionRowBinding physicalActivityRow = binding.privacyPhysicalActivity;
        Intrinsics.checkNotNullExpressionValue(physicalActivityRow, "privacyPhysicalActivity");
        Context activityContext = binding.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(activityContext, "root.context");
        bindPermissionRow(physicalActivityRow, R.string.privacy_title_physical_activity,
            R.string.privacy_description_physical_activity,
            permissionStatusText(permissionHelper.checkPermission(activityContext, Manifest.permission.ACTIVITY_RECOGNITION)), null,
            () -> {
              permissionClicked(this, Manifest.permission.ACTIVITY_RECOGNITION);
              return Unit.INSTANCE;
            });
      } else {
        View physicalActivityRoot = binding.privacyPhysicalActivity.getRoot();
        Intrinsics.checkNotNullExpressionValue(physicalActivityRoot, "privacyPhysicalActivity.root");
        physicalActivityRoot.setVisibility(View.GONE);
      }
      // Location combines three grants. Coarse is checked first because the pre-29 background
      // fallback below depends on it.
      Context coarseContext = binding.rootView.getContext();
      Intrinsics.checkNotNullExpressionValue(coarseContext, "root.context");
      boolean coarseGranted = permissionHelper.checkPermission(coarseContext, Manifest.permission.ACCESS_COARSE_LOCATION);
      boolean notificationsGranted;
      // POST_NOTIFICATIONS exists only from API 33. Below that the flag stays false, and the
      // notification row is hidden further down.
      if (sdkInt >= 33) {
        Context notificationContext = binding.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(notificationContext, "root.context");
        notificationsGranted = permissionHelper.checkPermission(notificationContext, Manifest.permission.POST_NOTIFICATIONS);
      } else {
        notificationsGranted = false;
      }
      Context fineContext = binding.rootView.getContext();
      Intrinsics.checkNotNullExpressionValue(fineContext, "root.context");
      boolean fineGranted = permissionHelper.checkPermission(fineContext, Manifest.permission.ACCESS_FINE_LOCATION);
      boolean backgroundGranted;
      if (sdkInt >= 29) {
        Context backgroundContext = binding.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(backgroundContext, "root.context");
        backgroundGranted = permissionHelper.checkPermission(backgroundContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
      } else {
        // Before API 29 any location grant also covers background use
        backgroundGranted = coarseGranted || fineGranted;
      }
      // The error names the first missing step, fine location before background. Examples: coarse
      // only gives privacy_error_location_exact. Fine without background on API 29+ gives
      // privacy_error_location_always. Below 29 a fine grant makes backgroundGranted true, so no
      // error is shown.
      Integer locationError = !fineGranted ? Integer.valueOf(R.string.privacy_error_location_exact)
          : !backgroundGranted ? Integer.valueOf(R.string.privacy_error_location_always) : null;
      PermissionRowBinding locationRow = binding.privacyLocation;
      Intrinsics.checkNotNullExpressionValue(locationRow, "privacyLocation");
      // The status reads allowed if any one of the three grants holds, so coarse-only shows
      // allowed next to the exact-location error. The click action receives backgroundGranted as
      // computed in this refresh.
      bindPermissionRow(locationRow, R.string.privacy_title_location, R.string.privacy_description_location,
          permissionStatusText(coarseGranted || fineGranted || backgroundGranted), locationError,
          new BackgroundLocationRequest(backgroundGranted, this));
      // The notification row is bound only on API 33+. Its visibility is set explicitly in both
      // branches on every refresh.
      if (sdkInt >= 33) {
        PermissionRowBinding notificationRow = binding.privacyNotification;
        Intrinsics.checkNotNullExpressionValue(notificationRow, "privacyNotification");
        // Unlike the other single-permission rows, a missing notification grant also shows the
        // meldingen_error line.
        bindPermissionRow(notificationRow, R.string.meldingen, R.string.meldingen_privacy_desc,
            permissionStatusText(notificationsGranted),
            notificationsGranted ? null : Integer.valueOf(R.string.meldingen_error),
            () -> {
              permissionClicked(this, Manifest.permission.POST_NOTIFICATIONS);
              return Unit.INSTANCE;
            });
        binding.privacyNotification.getRoot().setVisibility(View.VISIBLE);
      } else {
        binding.privacyNotification.getRoot().setVisibility(View.GONE);
      }
      // The microphone and phone rows are bound on every API level and never show an error line.
      PermissionRowBinding microphoneRow = binding.privacyMicrophone;
      Intrinsics.checkNotNullExpressionValue(microphoneRow, "privacyMicrophone");
      Context microphoneContext = binding.rootView.getContext();
      Intrinsics.checkNotNullExpressionValue(microphoneContext, "root.context");
      bindPermissionRow(microphoneRow, R.string.privacy_title_microphone, R.string.privacy_description_microphone,
          permissionStatusText(permissionHelper.checkPermission(microphoneContext, Manifest.permission.RECORD_AUDIO)), null,
          () -> {
            permissionClicked(this, Manifest.permission.RECORD_AUDIO);
            return Unit.INSTANCE;
          });
      PermissionRowBinding telephoneRow = binding.privacyTelephone;
      Intrinsics.checkNotNullExpressionValue(telephoneRow, "privacyTelephone");
      Context telephoneContext = binding.rootView.getContext();
      Intrinsics.checkNotNullExpressionValue(telephoneContext, "root.context");
      bindPermissionRow(telephoneRow, R.string.privacy_title_phone, R.string.privacy_description_phone,
          permissionStatusText(permissionHelper.checkPermission(telephoneContext, Manifest.permission.READ_PHONE_STATE)), null,
          () -> {
            permissionClicked(this, Manifest.permission.READ_PHONE_STATE);
            return Unit.INSTANCE;
          });
    }
  }

  /**
   * Maps a grant to a status string id: true gives privacy_allowed, false gives
   * privacy_not_allowed.
   */
  public static int permissionStatusText(boolean granted) {
    return granted ? R.string.privacy_allowed : R.string.privacy_not_allowed;
  }

  @Override
  public final String getPageTitle() {
    // getString on a fragment requires it to be attached to a context.
    String string = getString(R.string.privacy);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.privacy)");
    return string;
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Rechecking on every resume picks up grants changed while the fragment was paused, for
    // example on the app details page opened by permissionClicked.
    refreshPermissionRows();
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Everything in this block needs the binding. Without it only the one-time scroll handling
    // below runs; it finds no row, but still consumes the intent extra and sets the flag.
    PrivacyDetailsBinding privacyDetailsBinding = (PrivacyDetailsBinding) getBinding();
    if (privacyDetailsBinding != null) {
      // Rows are bound here and again in onResume, which follows onViewCreated.
      refreshPermissionRows();
      // Both section dividers use DividerBinding, and their title views are made visible and given
      // text here.
      TextView personalDataTitle = (TextView) privacyDetailsBinding.dividerPersonalData.dividerTitle;
      Intrinsics.checkNotNullExpressionValue(personalDataTitle, "onViewCreated$lambda$16$lambda$0");
      personalDataTitle.setVisibility(View.VISIBLE);
      personalDataTitle.setText(R.string.gdpr_personal_data);
      TextView fCDTitle = (TextView) privacyDetailsBinding.dividerFCD.dividerTitle;
      Intrinsics.checkNotNullExpressionValue(fCDTitle, "onViewCreated$lambda$16$lambda$1");
      fCDTitle.setVisibility(View.VISIBLE);
      fCDTitle.setText(R.string.privacy_settings_fcd_analytics_and_improvements);
      SettingsNormalLayout settingsNormalLayout = privacyDetailsBinding.settingsFCD;
      // getDimension returns pixels as a float, and the cast truncates toward zero.
      int multilineHeight = (int) settingsNormalLayout.getResources()
          .getDimension(R.dimen.settings_normal_layout_height_multiline);
      // The height goes on the layout params of the row's inner binding root, not on the
      // SettingsNormalLayout itself.
      settingsNormalLayout.binding.getRoot().getLayoutParams().height = multilineHeight;
      PreferenceValue preferenceKey = AppPrefs.INSTANCE.getFcdEnabled();
      Context context = settingsNormalLayout.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      // The switch starts from the stored FCD preference. It is set before any listener is
      // attached, so this setChecked fires no change callback.
      settingsNormalLayout.switchOnOff.setChecked(preferenceKey.isEnabled(context));
      settingsNormalLayout.switchOnOff.setOnCheckedChangeListener(new CheckedChangeListener(settingsNormalLayout, 1));
      settingsNormalLayout.setOnClickListener(new RowClickListener(settingsNormalLayout, 3));
      NightmodeTextView nightmodeTextView = privacyDetailsBinding.settingsFCDDesc;
      // LinkMovementMethod lets taps reach the clickable CallbackSpan; without it the text view
      // does not deliver span clicks.
      nightmodeTextView.setMovementMethod(LinkMovementMethod.getInstance());
      String string = getString(R.string.privacy_settings_fcd_anaylytics_and_improvements_desc);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.priva\u2026cs_and_improvements_desc)");
      // applySpans is given one list of two spans. spans[0] colours text with fm_blue and spans[1]
      // runs PrivacyPolicyLinkSpan when tapped; where they land in the text is decided by
      // applySpans.
      List[] spanGroups = new List[1];
      Object[] spans = new Object[2];
      Context context2 = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context2, "view.context");
      spans[0] = new SimpleColorSpan(context2, (int) R.color.fm_blue);
      // The span action keeps the text view, this fragment and the root view so it can build and
      // open the URL at tap time rather than now.
      spans[1] = new CallbackSpan(new PrivacyPolicyLinkSpan(nightmodeTextView, this, view));
      spanGroups[0] = CollectionsKt.listOf(spans);
      nightmodeTextView.setText(StringUtils.applySpans(string, spanGroups[0]));
      SettingsNormalLayout settingsNormalLayout3 = privacyDetailsBinding.settingsPrivacyShareTripInformation;
      PreferenceValue preferenceKey2 = AppSettings.shareTripInformation;
      Context context3 = settingsNormalLayout3.getContext();
      Intrinsics.checkNotNullExpressionValue(context3, "context");
      // The share-trip switch follows the same order as the FCD switch. Its state comes from
      // AppSettings.shareTripInformation before SwitchListener is attached, so no change event
      // fires here.
      settingsNormalLayout3.switchOnOff.setChecked(preferenceKey2.isEnabled(context3));
      settingsNormalLayout3.switchOnOff.setOnCheckedChangeListener(new SwitchListener(0, settingsNormalLayout3, view));
      settingsNormalLayout3.setOnClickListener(new RowClickListener(settingsNormalLayout3, 3));
      NightmodeTextView nightmodeTextView2 = privacyDetailsBinding.settingsPrivacyShareTripInformationDesc;
      // Without this movement method the share-trip link span would not receive taps either.
      nightmodeTextView2.setMovementMethod(LinkMovementMethod.getInstance());
      String string2 = getString(R.string.privacy_settings_consent_share_trip_information_desc);
      Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.priva\u2026re_trip_information_desc)");
      List[] spanGroups2 = new List[1];
      Object[] spans2 = new Object[2];
      Context context4 = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context4, "view.context");
      spans2[0] = new SimpleColorSpan(context4, (int) R.color.fm_blue);
      // The share-trip description gets its own span action, PrivacyPolicyLinkSpanShareTrip,
      // alongside the same fm_blue colour span.
      spans2[1] = new CallbackSpan(new PrivacyPolicyLinkSpanShareTrip(nightmodeTextView2, this, view));
      spanGroups2[0] = CollectionsKt.listOf(spans2);
      nightmodeTextView2.setText(StringUtils.applySpans(string2, spanGroups2[0]));
      // The right of access, right to be forgotten and privacy policy rows only get click
      // listeners here.
      SettingsNormalLayout rightOfAccessLayout = privacyDetailsBinding.settingsRightOfAccess;
      rightOfAccessLayout.setOnClickListener(new FragmentClickListener(27, this, rightOfAccessLayout));
      SettingsNormalLayout rightToBeForgottenLayout = privacyDetailsBinding.settingsRightToBeForgotten;
      rightToBeForgottenLayout.setOnClickListener(new RowClickListener(rightToBeForgottenLayout, 4));
      SettingsNormalLayout privacyPolicyLayout = privacyDetailsBinding.settingsPrivacyPolicyLink;
      privacyPolicyLayout.setOnClickListener(new PrivacyClickListener(5, privacyPolicyLayout, this, view));
    }
    // Runs only on the first onViewCreated of this instance; later view creations skip the scroll
    // handling.
    if (!this.permissionRequestHandled) {
      // VERSION_CODES.S is API 31. Earlier levels skip the scroll but still set the flag below.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Scroll to the row of the permission group the system settings linked to
        PermissionRowBinding permissionRowBinding = null;
        Activity activity = getActivity();
        if (activity != null) {
          Intent intent = activity.getIntent();
          if (intent != null) {
            // Without the permission group extra there is nothing to scroll to, and nulling the
            // intent skips the rest of the block.
            if (!intent.hasExtra(Intent.EXTRA_PERMISSION_GROUP_NAME)) {
              intent = null;
            }
            if (intent != null) {
              // The group name is read from the extras bundle. Afterwards the extra is removed
              // whether or not a row matched, so later fragments built from the same activity
              // intent do not scroll again.
              Bundle extras = intent.getExtras();
              if (extras != null) {
                String permissionGroup = extras.getString(Intent.EXTRA_PERMISSION_GROUP_NAME);
                if (permissionGroup != null) {
                  // Each system permission group name maps to one row. The binding is fetched
                  // again because this block runs outside the earlier null check. Example:
                  // android.permission-group.LOCATION selects privacyLocation.
                  switch (permissionGroup) {
                    case "android.permission-group.PHONE": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyTelephone;
                      }
                      break;
                    }
                    case "android.permission-group.CALENDAR": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyCalendar;
                      }
                      break;
                    }
                    case "android.permission-group.ACTIVITY_RECOGNITION": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyPhysicalActivity;
                      }
                      break;
                    }
                    case "android.permission-group.LOCATION": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyLocation;
                      }
                      break;
                    }
                    case "android.permission-group.NOTIFICATIONS": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyNotification;
                      }
                      break;
                    }
                    case "android.permission-group.MICROPHONE": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyMicrophone;
                      }
                      break;
                    }
                    case "android.permission-group.NEARBY_DEVICES": {
                      PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
                      if (currentBinding != null) {
                        permissionRowBinding = currentBinding.privacyNearbyDevices;
                      }
                      break;
                    }
                    // Any other group name leaves permissionRowBinding null, so nothing is
                    // scheduled.
                    default:
                      break;
                  }
                }
                // getExtras() returns a copy, so the extra is removed from the intent itself
                intent.removeExtra(Intent.EXTRA_PERMISSION_GROUP_NAME);
              }
            }
          }
        }
        // No scroll is scheduled if no group matched or the binding has gone.
        if (permissionRowBinding != null) {
          PrivacyDetailsBinding currentBinding = (PrivacyDetailsBinding) getBinding();
          if (currentBinding != null) {
            View scrollView = currentBinding.scrollView;
            if (scrollView != null) {
              // The scroll is posted on the scroll view 250 ms later, so it runs after
              // onViewCreated returns rather than inline. PermissionRowScroll receives the
              // fragment and the target row.
              scrollView.postDelayed(new PermissionRowScroll(this, permissionRowBinding), 250L);
            }
          }
        }
      }
      // Set whether or not a scroll was scheduled, so the lookup is never repeated for this
      // instance.
      this.permissionRequestHandled = true;
    }
  }

  /**
   * Inflates fragment_privacy_details and looks up each required child by id to build a
   * PrivacyDetailsBinding. If any lookup returns null, it throws instead of returning a partial
   * binding.
   */
  @Override
  public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    // Inflating with no parent and attachToRoot false returns the layout's own root and applies no
    // parent layout params.
    View inflate = layoutInflater.inflate(R.layout.fragment_privacy_details, (ViewGroup) null, false);
    // i2 always holds the id being looked up. When a lookup fails, control falls out of every
    // nested if to the throw, and i2 names the first missing view. Example: if privacyLocation is
    // absent, the earlier lookups succeed, i2 is R.id.privacyLocation, and the message ends with
    // that id's name.
    int i2 = R.id.dividerFCD;
    View findViewById = ViewFinder.findViewById(inflate, R.id.dividerFCD);
    if (findViewById != null) {
      DividerBinding bind = DividerBinding.bind(findViewById);
      i2 = R.id.dividerPersonalData;
      View findViewById2 = ViewFinder.findViewById(inflate, R.id.dividerPersonalData);
      if (findViewById2 != null) {
        DividerBinding bind2 = DividerBinding.bind(findViewById2);
        i2 = R.id.privacyCalendar;
        View findViewById3 = ViewFinder.findViewById(inflate, R.id.privacyCalendar);
        if (findViewById3 != null) {
          PermissionRowBinding bind3 = PermissionRowBinding.bind(findViewById3);
          i2 = R.id.privacyDivider;
          View findViewById4 = ViewFinder.findViewById(inflate, R.id.privacyDivider);
          if (findViewById4 != null) {
            i2 = R.id.privacyIcon;
            NightmodeImageView nightmodeImageView = (NightmodeImageView) ViewFinder.findViewById(inflate, R.id.privacyIcon);
            if (nightmodeImageView != null) {
              i2 = R.id.privacyLocation;
              View findViewById5 = ViewFinder.findViewById(inflate, R.id.privacyLocation);
              if (findViewById5 != null) {
                PermissionRowBinding bind4 = PermissionRowBinding.bind(findViewById5);
                i2 = R.id.privacyMicrophone;
                View findViewById6 = ViewFinder.findViewById(inflate, R.id.privacyMicrophone);
                if (findViewById6 != null) {
                  PermissionRowBinding bind5 = PermissionRowBinding.bind(findViewById6);
                  i2 = R.id.privacyNearbyDevices;
                  View findViewById7 = ViewFinder.findViewById(inflate, R.id.privacyNearbyDevices);
                  if (findViewById7 != null) {
                    PermissionRowBinding bind6 = PermissionRowBinding.bind(findViewById7);
                    i2 = R.id.privacyNotification;
                    View findViewById8 = ViewFinder.findViewById(inflate, R.id.privacyNotification);
                    if (findViewById8 != null) {
                      PermissionRowBinding bind7 = PermissionRowBinding.bind(findViewById8);
                      i2 = R.id.privacyPhysicalActivity;
                      View findViewById9 = ViewFinder.findViewById(inflate, R.id.privacyPhysicalActivity);
                      if (findViewById9 != null) {
                        PermissionRowBinding bind8 = PermissionRowBinding.bind(findViewById9);
                        // The layout root is itself the NightmodeScrollView, and this cast throws
                        // ClassCastException if the root has another type.
                        NightmodeScrollView nightmodeScrollView = (NightmodeScrollView) inflate;
                        i2 = R.id.privacyTelephone;
                        View findViewById10 = ViewFinder.findViewById(inflate, R.id.privacyTelephone);
                        if (findViewById10 != null) {
                          PermissionRowBinding bind9 = PermissionRowBinding.bind(findViewById10);
                          i2 = R.id.privacyText;
                          if (((NightmodeTextView) ViewFinder.findViewById(inflate, R.id.privacyText)) != null) {
                            i2 = R.id.settingsFCD;
                            SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findViewById(inflate, R.id.settingsFCD);
                            if (settingsNormalLayout != null) {
                              i2 = R.id.settingsFCDDesc;
                              NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findViewById(inflate, R.id.settingsFCDDesc);
                              if (nightmodeTextView != null) {
                                i2 = R.id.settingsPrivacyPolicyLink;
                                SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findViewById(inflate, R.id.settingsPrivacyPolicyLink);
                                if (settingsNormalLayout2 != null) {
                                  i2 = R.id.settingsPrivacyShareTripInformation;
                                  SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewFinder.findViewById(inflate, R.id.settingsPrivacyShareTripInformation);
                                  if (settingsNormalLayout3 != null) {
                                    i2 = R.id.settingsPrivacyShareTripInformationDesc;
                                    NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ViewFinder.findViewById(inflate, R.id.settingsPrivacyShareTripInformationDesc);
                                    if (nightmodeTextView2 != null) {
                                      i2 = R.id.settingsRightOfAccess;
                                      SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewFinder.findViewById(inflate, R.id.settingsRightOfAccess);
                                      if (settingsNormalLayout4 != null) {
                                        i2 = R.id.settingsRightToBeForgotten;
                                        SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewFinder.findViewById(inflate, R.id.settingsRightToBeForgotten);
                                        if (settingsNormalLayout5 != null) {
                                          i2 = R.id.spacer;
                                          View findViewById11 = ViewFinder.findViewById(inflate, R.id.spacer);
                                          if (findViewById11 != null) {
                                            DividerBinding.bind(findViewById11);
                                            // The root scroll view fills two argument positions.
                                            // The argument order must match the
                                            // PrivacyDetailsBinding constructor exactly.
                                            return new PrivacyDetailsBinding(nightmodeScrollView, bind, bind2, bind3, findViewById4, bind4, bind5, bind6, bind7, bind8, nightmodeScrollView, bind9, settingsNormalLayout, nightmodeTextView, settingsNormalLayout2, settingsNormalLayout3, nightmodeTextView2, settingsNormalLayout4, settingsNormalLayout5);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full "package:id/name" form, so the message shows the layout id
    // of the missing view.
    String resourceName = inflate.getResources().getResourceName(i2);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
