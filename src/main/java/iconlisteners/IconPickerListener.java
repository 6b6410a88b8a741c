package iconlisteners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.models.enums.AppIcon;
import nl.talririx.views.settings.SettingsNormalLayout;

import pickers.IconPickerDialog;
import settings.AppSettings;

/**
 * R8-merged row listener (kind, row, fragment). Kind 20: the settings home's app icon row opens the
 * app icon picker (pro-only icons need pro); the chosen icon is stored by name, as the pro
 * onboarding stores it, and the row shows its title.
 */
public final class IconPickerListener implements View.OnClickListener {
    public final int kind;
    public final Object row;
    public final Object target;

    public IconPickerListener(int kind, Object row, Object target) {
        this.kind = kind;
        this.row = row;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 20) {
            return;
        }
        SettingsHomeFragment fragment = (SettingsHomeFragment) target;
        SettingsNormalLayout appIconRow = (SettingsNormalLayout) row;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        boolean isPro = fragment.getProStatusViewModel().billing.isPro(activity);
        new IconPickerDialog(activity, isPro, (AppIcon icon) -> {
            AppSettings.appIconKey.putString(activity, icon.name());
            AppSettings.appIconTitleVisible.putBoolean(activity, true);
            appIconRow.setNewLabel(false);
            appIconRow.setSecondaryText(activity.getString(icon.getTitle()));
            return Unit.INSTANCE;
        }).show();
    }
}
