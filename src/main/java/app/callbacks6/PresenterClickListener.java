/*
 * Handles two kinds of click by actionType: 0 passes a MenuItem to a NightmodeToolbar's menu
 * handler, and any other value starts date selection in a ManualTripDialog. Because target and
 * item are untyped, each branch casts them to what its actionType implies.
 */
package app.callbacks6;

import android.view.MenuItem;
import android.view.View;

import nl.talririx.views.NightmodeToolbar;

import app.binding.ItemRowBinding;
import app.pro.navigation.ProPricingCallbacks;
import app.talvera.ui.ManualTripDialog;
import app.talvera.ui.SwitchAction;

public final class PresenterClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object item;

    public PresenterClickListener(int actionType, Object target, Object item) {
        this.actionType = actionType;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(this.actionType) {
            case 0:
                NightmodeToolbar nightmodeToolbar = (NightmodeToolbar)this.target;
                nightmodeToolbar.menuItemHandler.onOptionsItemSelected((MenuItem)this.item);
                break;
            default:
                ManualTripDialog manualTripDialog = (ManualTripDialog)this.target;
                // The keyboard is hidden before the date picker opens.
                manualTripDialog.hideKeyboard();

                ProPricingCallbacks proCallbacks = new ProPricingCallbacks(manualTripDialog, 2);
                manualTripDialog.showDatePicker((kotlin.jvm.functions.Function0) new SwitchAction(manualTripDialog, 0), (kotlin.jvm.functions.Function1) proCallbacks);

                ItemRowBinding itemRowBinding = (ItemRowBinding)this.item;
                // Clearing the row root's click listener stops that row from reacting to further
                // taps.
                itemRowBinding.rootView.setOnClickListener(null);
                break;
        }
    }
}
