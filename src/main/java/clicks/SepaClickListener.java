package clicks;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.dialogs6.ConfirmationDialog;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.ContextClickListener;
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
                ContextClickListener.confirmRemovePayment(fragment, context, ((ParkingAddPaymentSepaViewModel) fragment.viewModel.getValue())::removeSepaPayment);
                return;
            default:
                return;
        }
    }
}
