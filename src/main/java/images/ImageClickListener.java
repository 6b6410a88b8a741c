package images;

import android.view.View;

import nl.talririx.controllers.fragments.parking.general.ParkingHomeFragment;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/**
 * Click listener R8 merged by kind, with a target and a value. 15: the parking home's payment
 * alert opens the screen of the stored payment method (the picker when none is stored). 19: the
 * extra-functions settings' CITS-abroad row (ExtraFunctionRows.onRowClick).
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
            case 19:
                ExtraFunctionRows.onRowClick((SettingsExtraFunctionsFragment) target, (SettingsNormalLayout) value, AppSettings.citsAbroadCollapsed, null);
                return;
            default:
                return;
        }
    }
}
