/*
 * Handles a row tap on the extra-functions settings page: kind 23 passes the stored fragment and
 * row, together with NightModePrefs.logViewCollapsed, to ExtraFunctionRows.onRowClick, and any
 * other kind ignores the tap.
 */
package clicks;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged row tap; kind 23: the extra-functions page's log-view row (ExtraFunctionRows.onRowClick). */
public final class FragmentRowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;
    public final Object row;

    public FragmentRowClickListener(int kind, Object fragment, Object row) {
        this.kind = kind;
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (kind == 23) {
            // For kind 23, fragment must be a SettingsExtraFunctionsFragment and row a
            // SettingsNormalLayout, or these casts throw ClassCastException when the row is
            // tapped.
            ExtraFunctionRows.onRowClick((SettingsExtraFunctionsFragment) fragment, (SettingsNormalLayout) row, NightModePrefs.logViewCollapsed, null);
        }
    }
}
