package settingsui;

import android.content.Context;
import android.content.DialogInterface;

import databinding.SettingsHomeBinding;

import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;

/**
 * The settings home's pro dialog closed (kind 0): a purchase made from it may have changed the pro
 * status, so the pro-only rows are collapsed or expanded again as the page first set them.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SettingsHomeFragment fragment;
    public final Context context;

    public DismissListener(int kind, SettingsHomeFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SettingsHomeBinding binding = (SettingsHomeBinding) fragment.getBinding();
        if (binding != null) {
            boolean isPro = fragment.getProStatusViewModel().billing.isPro(context);
            binding.settingsFocusMode.setCollapsed(!isPro);
            binding.settingsAdvertisement.setCollapsed(!isPro);
        }
    }
}
