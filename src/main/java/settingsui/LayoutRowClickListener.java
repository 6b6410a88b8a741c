/*
 * Sends a tap on one of four extra-functions rows to ExtraFunctionRows.onRowClick together with
 * that row's lock key: a collapsed row asks for its code, and an open row flips its switch. The
 * kind fixed at construction picks the key, and the title passed is null, so the dialog falls back
 * to the row's primary text.
 */
package settingsui;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged row taps of the extra-functions page (ExtraFunctionRows.onRowClick); kind picks the row's lock key: 0 impact attenuators, 1 parking guidance, 2 route provider, 3 smart traffic lights. */
public final class LayoutRowClickListener implements View.OnClickListener {
    public final SettingsExtraFunctionsFragment fragment;
    public final SettingsNormalLayout row;
    public final int kind;

    public LayoutRowClickListener(SettingsExtraFunctionsFragment fragment, SettingsNormalLayout row, int kind) {
        this.fragment = fragment;
        this.row = row;
        this.kind = kind;
    }

    /** The route-provider row. */
    public LayoutRowClickListener(SettingsNormalLayout row, SettingsExtraFunctionsFragment fragment) {
        // Kind 2 selects the route-provider case in onClick.
        this(fragment, row, 2);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ExtraFunctionRows.onRowClick(fragment, row, AppSettings.impactAttenuatorsCollapsed, null);
                break;
            case 1:
                ExtraFunctionRows.onRowClick(fragment, row, AppSettings.parkingGuidanceCollapsed, null);
                break;
            case 2:
                // Unlike the other three keys, this one is read from NightModePrefs.
                ExtraFunctionRows.onRowClick(fragment, row, NightModePrefs.routeProviderCollapsed, null);
                break;
            case 3:
                ExtraFunctionRows.onRowClick(fragment, row, AppSettings.smartTrafficLightsCollapsed, null);
                break;
            // A kind outside 0 to 3 ignores the tap.
            default:
                break;
        }
    }
}
