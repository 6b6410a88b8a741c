/*
 * Provides a LinearLayout that inflates an options layout and checks that it holds a
 * SettingsLayout and two SettingsNormalLayout rows by id. The lookups are nested so missingId
 * names the first id not found, and the constructor throws NullPointerException with its resource
 * name. _$_findCachedViewById is a plain findViewById, so those rows can be fetched from outside
 * by id.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

import a1.ViewFinder;

public final class SettingsOptionsView extends LinearLayout {
  public SettingsOptionsView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    View root = LayoutInflater.from(context)
        .inflate(R.layout.view_settings_wdw_options, this, false);
    addView(root);

    // Each successful lookup advances missingId to the next id, so at the throw it holds the first
    // missing one.
    int missingId = R.id.settingsLayout;
    if ((SettingsLayout) ViewFinder.findChild(root, R.id.settingsLayout) != null) {
      missingId = R.id.signalOnApproach;
      if ((SettingsNormalLayout) ViewFinder.findChild(root, R.id.signalOnApproach) != null) {
        missingId = R.id.signalOnDrivingWrongWay;
        if ((SettingsNormalLayout) ViewFinder.findChild(root, R.id.signalOnDrivingWrongWay) != null) {
          NightmodeLinearLayout view = (NightmodeLinearLayout) root;
          return;
        }
      }
    }
    // Reached only when one of the three lookups returned null.
    String missingName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  /** A view of the options by id (the with-header settings page looks its switches up so). */
  public View _$_findCachedViewById(int id) {
    return findViewById(id);
  }
}
