package handlers;

import android.content.Context;
import android.view.View;

import databinding.ParkingAddCreditcardBinding;

import nl.talririx.controllers.fragments.parking.payment.ParkingAddCreditCardFragment;

import payment.PaymentViewModel;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 17: the credit card
 * screen's add button (its fragment and context) sends the typed card (the number without its
 * spaces, the name, the expiry date and the CVV) as the payment method.
 */
public final class AddCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AddCardClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 17: {
                ParkingAddCreditCardFragment fragment = (ParkingAddCreditCardFragment) first;
                ParkingAddCreditcardBinding binding = (ParkingAddCreditcardBinding) fragment.getBinding();
                if (binding != null) {
                    ((PaymentViewModel) fragment.viewModel.getValue()).addCreditCard((Context) second,
                            String.valueOf(binding.ccnumberInputView.getText()).replace(" ", ""),
                            String.valueOf(binding.ccnameInputView.getText()),
                            String.valueOf(binding.expDateInputView.getText()),
                            String.valueOf(binding.cvvInputView.getText()));
                }
                return;
            }
            default:
                return;
        }
    }
}
