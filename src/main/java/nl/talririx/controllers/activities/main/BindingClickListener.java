/*
 * Carries its fragment and binding as plain objects, and on a tap passes the settings fragment,
 * the binding's traffic-jam row and the traffic-jam collapsed setting to the shared row handler,
 * ExtraFunctionRows.onRowClick.
 */
package nl.talririx.controllers.activities.main;

import android.view.View;

import databinding.FragmentSettingsExtraFunctionsBinding;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged tap handed a binding; kind 25: the extra-functions page's traffic-jam row (ExtraFunctionRows.onRowClick). */
public final class BindingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;
    public final Object binding;

    public BindingClickListener(int kind, Object fragment, Object binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing, and a kind-25 listener whose fields hold other types fails
        // in the casts below.
        if (kind == 25) {
            ExtraFunctionRows.onRowClick((SettingsExtraFunctionsFragment) fragment, ((FragmentSettingsExtraFunctionsBinding) binding).trafficjam, AppSettings.trafficJamCollapsed, null);
        }
    }
}
