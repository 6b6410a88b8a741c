package nl.talririx.controllers.activities.main;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.dialogs6.ConfirmationDialog;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.fragments.parking.payment.ParkingCreditcardAddedFragment;

import parkingpayment.ParkingCreditcardAddedViewModel;

import settings.AppSettings;

/**
 * Click listener R8 merged by kind, with a context and a target. 18: the credit-card payment
 * screen's "remove payment method" asks for confirmation, then sets the customer's method to none
 * and goes back to the parking home, which reloads its payment row.
 */
public final class ContextClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final Object target;

    public ContextClickListener(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 18: {
                ParkingCreditcardAddedFragment fragment = (ParkingCreditcardAddedFragment) target;
                new ConfirmationDialog(context, context.getString(R.string.payment_method), context.getString(R.string.remove_payment_method_question),
                        false, context.getString(R.string.remove), context.getString(R.string.button_cancel), null, dialog -> {
                    dialog.dismiss();
                    ((ParkingCreditcardAddedViewModel) fragment.viewModel.getValue()).removeCreditcard(removed -> {
                        if (removed && fragment.isAdded()) {
                            AppSettings.REFRESH_PAYMENT_METHOD.setBoolean(context, true);
                            NavHostFragment.findNavController(fragment).popBackStack(R.id.parkingHomeFragment, false);
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }, null, null).show();
                return;
            }
            default:
                return;
        }
    }
}
