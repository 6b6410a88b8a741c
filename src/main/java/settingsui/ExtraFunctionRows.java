package settingsui;

import android.content.Context;

import java.util.UUID;

import app.prefs.PreferenceValue;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * What the extra-functions page's row and switch listeners share. A tap on a locked (collapsed)
 * row asks for the row's unlock code; the codes are held by no file, so the dialog is given one
 * made anew for each ask, which no typed input matches, and the row stays locked. A tap on an
 * open row flips its switch, whose listener stores the value ([store]).
 */
public final class ExtraFunctionRows {
    private ExtraFunctionRows() {
    }

    public static void onRowClick(SettingsExtraFunctionsFragment fragment, SettingsNormalLayout row, PreferenceValue collapsedKey, String title) {
        if (row.collapsed) {
            SettingsExtraFunctionsFragment.showUnlockDialog(fragment, row, collapsedKey, title != null ? title : row.primaryText, UUID.randomUUID().toString());
        } else {
            row.switchOnOff.toggle();
        }
    }

    public static void store(Context context, FeatureChecker key, boolean checked) {
        key.putBoolean(context, checked);
    }
}
