package clicks;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.dialogs6.ConfirmationDialog;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.fragments.parking.payment.ParkingAddPaymentSepaFragment;

import parkingpayment.ParkingAddPaymentSepaViewModel;

import settings.AppSettings;

/**
 * Click listener of the SEPA payment screen; {@code kind} picks the body. 1: "remove payment
 * method" asks for confirmation, then sets the customer's method to none and goes back to the
 * parking home, which reloads its payment row.
 */
public final class SepaClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;
    public final ParkingAddPaymentSepaFragment fragment;
    public final Context context;

    public SepaClickListener(int kind, View view, ParkingAddPaymentSepaFragment fragment, Context context) {
        this.kind = kind;
        this.view = view;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 1:
                new ConfirmationDialog(context, context.getString(R.string.payment_method), context.getString(R.string.remove_payment_method_question),
                        false, context.getString(R.string.remove), context.getString(R.string.button_cancel), null, dialog -> {
                    dialog.dismiss();
                    ((ParkingAddPaymentSepaViewModel) fragment.viewModel.getValue()).removeSepaPayment(removed -> {
                        if (removed && fragment.isAdded()) {
                            AppSettings.REFRESH_PAYMENT_METHOD.setBoolean(context, true);
                            NavHostFragment.findNavController(fragment).popBackStack(R.id.parkingHomeFragment, false);
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }, null, null).show();
                return;
            default:
                return;
        }
    }
}
