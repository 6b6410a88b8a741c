package images;

import android.view.View;

import nl.talririx.controllers.fragments.parking.general.ParkingHomeFragment;

/**
 * Click listener R8 merged by kind, with a target and a value. 15: the parking home's payment
 * alert opens the screen of the stored payment method (the picker when none is stored).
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
            default:
                return;
        }
    }
}
