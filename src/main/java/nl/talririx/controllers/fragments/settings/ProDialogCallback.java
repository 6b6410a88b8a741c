package nl.talririx.controllers.fragments.settings;

import databinding.SettingsHomeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The settings home's pro dialog's activate button: opens the pro purchase for ads, as the
 * advertisement row's purchase action does.
 */
public final class ProDialogCallback extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsHomeFragment fragment;

    public ProDialogCallback(SettingsHomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        SettingsHomeBinding binding = (SettingsHomeBinding) fragment.getBinding();
        if (binding != null) {
            new PurchaseAdsAction(binding.settingsAdvertisement).invoke();
        }
        return Unit.INSTANCE;
    }
}
