package nl.talririx.controllers.activities.main;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.dialogs6.ConfirmationDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                confirmRemovePayment(fragment, context, ((ParkingCreditcardAddedViewModel) fragment.viewModel.getValue())::removeCreditcard);
                return;
            }
            default:
                return;
        }
    }

    /**
     * A payment screen's "remove payment method": asks for confirmation, then runs [remove]; once it
     * removed the method, goes back to the parking home, which reloads its payment row.
     */
    public static void confirmRemovePayment(Fragment fragment, Context context, java.util.function.Consumer<Function1<? super Boolean, Unit>> remove) {
        new ConfirmationDialog(context, context.getString(R.string.payment_method), context.getString(R.string.remove_payment_method_question),
                false, context.getString(R.string.remove), context.getString(R.string.button_cancel), null, dialog -> {
            dialog.dismiss();
            remove.accept(removed -> {
                if (removed && fragment.isAdded()) {
                    AppSettings.REFRESH_PAYMENT_METHOD.setBoolean(context, true);
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.parkingHomeFragment, false);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, null, null).show();
    }
}
