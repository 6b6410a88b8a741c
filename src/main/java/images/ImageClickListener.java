package images;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.parking.general.ParkingHomeFragment;
import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/**
 * Click listener R8 merged by kind, with a target and a value. 15: the parking home's payment
 * alert opens the screen of the stored payment method (the picker when none is stored). 18: the
 * settings home's advertisement row: a pro user goes to the advertisement page, anyone else gets
 * the page's pro dialog. 19: the extra-functions settings' CITS-abroad row (ExtraFunctionRows.onRowClick).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public ImageClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 15:
                ((ParkingHomeFragment) target).navigateToPaymentMethod(String.valueOf(value));
                return;
            case 18: {
                SettingsHomeFragment fragment = (SettingsHomeFragment) target;
                if (fragment.getProStatusViewModel().billing.isPro(view.getContext())) {
                    NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_settings_home_to_advertisement, null);
                } else {
                    Dialog dialog = (Dialog) fragment.dialogLazy.getValue();
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            }
            case 19:
                ExtraFunctionRows.onRowClick((SettingsExtraFunctionsFragment) target, (SettingsNormalLayout) value, AppSettings.citsAbroadCollapsed, null);
                return;
            default:
                return;
        }
    }
}
