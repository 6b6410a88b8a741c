/*
 * Passes a tap on one of four extra-functions rows to ExtraFunctionRows.onRowClick with the lock
 * key its kind selects, so a collapsed row asks for its unlock code and an open row flips its
 * switch. The null title lets the dialog use the row's primary text.
 */
package settingsui;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged row taps of the extra-functions page (ExtraFunctionRows.onRowClick); kind picks the row's lock key: 0 speed advice at traffic lights, 1 Infrabel, 2 closed lanes, 3 M3. */
public final class RowClickListener implements View.OnClickListener {
    public final SettingsExtraFunctionsFragment fragment;
    public final SettingsNormalLayout row;
    public final int kind;

    /**
     * The kind must be 0 to 3 for a tap to have any effect.
     */
    public RowClickListener(SettingsExtraFunctionsFragment fragment, SettingsNormalLayout row, int kind) {
        this.fragment = fragment;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ExtraFunctionRows.onRowClick(fragment, row, AppSettings.speedAdviceCollapsed, null);
                break;
            case 1:
                // This row's key comes from NightModePrefs rather than AppSettings.
                ExtraFunctionRows.onRowClick(fragment, row, NightModePrefs.infrabelCollapsed, null);
                break;
            case 2:
                ExtraFunctionRows.onRowClick(fragment, row, AppSettings.closedLanesCollapsed, null);
                break;
            case 3:
                ExtraFunctionRows.onRowClick(fragment, row, AppSettings.m3Collapsed, null);
                break;
            // Any other kind leaves the tap unhandled.
            default:
                break;
        }
    }
}
