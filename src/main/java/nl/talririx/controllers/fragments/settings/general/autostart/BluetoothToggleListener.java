/*
 * Handles checked-state changes for five controls on the Bluetooth auto-start settings screen,
 * with the index given at construction choosing which one. Index 0 stores the auto-start flag and
 * fades and disables the start-behaviour options when it is off, and 1 stores the auto-close flag.
 * Indices 2 and 3 handle the background and foreground radios, and 4 stores the active-service
 * flag. Preferences are written through AppPreferences with the owner fragment's activity. Every
 * case except 4 either logs to analytics or calls the fragment's hideAutoStartHint.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.preferences2.AppPreferences;
import shared.core.app.BackgroundSupport;
import text.Analytics;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothToggleListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Selects the case in onCheckedChanged; owner is cast to SettingsAutostartBluetoothFragment in
    * every case, so it must be one.
    */
   public final int index;
   public final Object owner;

   public BluetoothToggleListener(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.index) {
      case 0:
         // The preference is stored before the views are updated, so the stored flag matches the
         // toggle even if a later lookup throws.
         AppPreferences.setBoolean(((SettingsAutostartBluetoothFragment)this.owner).getActivity(), AppPreferences.APP_AUTO_START_BLUETOOTH, isChecked);
         LinearLayout behaviourContainer = (LinearLayout)((SettingsAutostartBluetoothFragment)this.owner).findViewCached(R.id.autoStartBehaviourContainer);
         Intrinsics.checkNotNullExpressionValue(behaviourContainer, "autoStartBehaviourContainer");
         // Full opacity when auto-start is on and 0.25 when off, so turning it off leaves the
         // behaviour options visible but faded.
         float alpha;
         if (isChecked) {
            alpha = 1.0F;
         } else {
            alpha = 0.25F;
         }

         behaviourContainer.setAlpha(alpha);
         // Both radios follow the toggle's enabled state, so the start mode cannot be changed
         // while auto-start is off.
         RadioButton radio = (AppCompatRadioButton)((SettingsAutostartBluetoothFragment)this.owner).findViewCached(R.id.autoStartInBackground);
         Intrinsics.checkNotNullExpressionValue(radio, "autoStartInBackground");
         radio.setEnabled(isChecked);
         radio = (AppCompatRadioButton)((SettingsAutostartBluetoothFragment)this.owner).findViewCached(R.id.autoStartInForeground);
         Intrinsics.checkNotNullExpressionValue(radio, "autoStartInForeground");
         radio.setEnabled(isChecked);
         Analytics.trackEvent("settings - auto start - action - toggle start", new StringParam("value", String.valueOf(isChecked)));
         break;
      case 1:
         AppPreferences.setBoolean(((SettingsAutostartBluetoothFragment)this.owner).getActivity(), AppPreferences.APP_AUTO_CLOSE_BLUETOOTH, isChecked);
         Analytics.trackEvent("settings - auto start - action - toggle stop", new StringParam("value", String.valueOf(isChecked)));
         break;
      case 2:
         // The preference is written here only when background start is unsupported; otherwise
         // hideAutoStartHint decides. Unchecking the foreground radio fires case 3 with
         // false, which only refreshes visibility, so the two cases do not loop.
         if (isChecked && !BackgroundSupport.isAvailable()) {
            RadioButton foreground = (AppCompatRadioButton)((SettingsAutostartBluetoothFragment)this.owner).findViewCached(R.id.autoStartInForeground);
            Intrinsics.checkNotNullExpressionValue(foreground, "autoStartInForeground");
            foreground.setChecked(false);
            AppPreferences.setBoolean(((SettingsAutostartBluetoothFragment)this.owner).getActivity(), AppPreferences.AUTOSTART_IN_BACKGROUND, Boolean.TRUE);
            Analytics.trackEvent("settings - auto start - action - background", new StringParam("value", String.valueOf(true)));
         }

         ((SettingsAutostartBluetoothFragment)this.owner).hideAutoStartHint();
         break;
      case 3:
         // Mirror of case 2: checking foreground without background support unchecks the
         // background radio and stores FALSE. That uncheck fires case 2 with false, which only
         // calls hideAutoStartHint.
         if (isChecked && !BackgroundSupport.isAvailable()) {
            RadioButton background = (AppCompatRadioButton)((SettingsAutostartBluetoothFragment)this.owner).findViewCached(R.id.autoStartInBackground);
            Intrinsics.checkNotNullExpressionValue(background, "autoStartInBackground");
            background.setChecked(false);
            AppPreferences.setBoolean(((SettingsAutostartBluetoothFragment)this.owner).getActivity(), AppPreferences.AUTOSTART_IN_BACKGROUND, Boolean.FALSE);
            Analytics.trackEvent("settings - auto start - action - background", new StringParam("value", String.valueOf(false)));
         }

         ((SettingsAutostartBluetoothFragment)this.owner).hideAutoStartHint();
         break;
      case 4:
         // Only persisted; no analytics event and no view changes.
         AppPreferences.setBoolean(((SettingsAutostartBluetoothFragment)this.owner).getActivity(), AppPreferences.AUTOSTART_ACTIVE_SERVICE, isChecked);
         break;
      default:
         // An index outside 0 to 4 throws a NullPointerException on the first change event.
         throw null;
      }

   }
}
