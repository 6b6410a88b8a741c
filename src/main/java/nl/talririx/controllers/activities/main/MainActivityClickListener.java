package nl.talririx.controllers.activities.main;

import android.view.View;

import nl.talririx.controllers.fragments.parking.general.ParkingHomeFragment;

/**
 * Click listener R8 merged by kind, with a target and a value. 17: the parking home's payment row,
 * when a method is known, opens that method's screen (the value is the stored method).
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public MainActivityClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 17:
                ((ParkingHomeFragment) target).navigateToPaymentMethod(String.valueOf(value));
                return;
            default:
                return;
        }
    }
}
