/*
 * Keeps a kind, two untyped objects and a title, and on a tap passes them to a shared row handler;
 * only kind 3 acts, so any other kind does nothing.
 */
package listeners;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged row tap with the row's title; kind 3: the extra-functions page's VM-Rules row (ExtraFunctionRows.onRowClick). */
public final class TitledRowClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Untyped, like row: each is cast only when tapped, so an object of the wrong type throws a
     * ClassCastException then, not at construction.
     */
    public final Object fragment;
    public final Object row;
    public final String title;

    public TitledRowClickListener(int kind, Object fragment, Object row, String title) {
        this.kind = kind;
        this.fragment = fragment;
        this.row = row;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            // The collapsed flag is read at each tap, not when the listener is built.
            ExtraFunctionRows.onRowClick((SettingsExtraFunctionsFragment) fragment, (SettingsNormalLayout) row, AppSettings.vmRulesCollapsed, title);
        }
    }
}
