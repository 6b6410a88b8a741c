/*
 * Passes only the selectable UserPin constants to the shared pro picker, with their titles and
 * pro-only flags as parallel arrays.
 */
package pickers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.fmcore.models.enums.UserPin;

/** The pro onboarding's choice of vehicle (the user's pin on the map); pro pins need an active pro subscription. */
public final class VehiclePickerDialog extends ProPickerDialog<UserPin> {
    public VehiclePickerDialog(Context context, boolean isPro, Function1<? super UserPin, ?> callback) {
        super(context, R.string.icon_on_map, selectable(), titles(), proOnly(), isPro, callback);
    }

    /**
     * Filters UserPin.values() in declaration order; titles() and proOnly() call this again, so
     * each gets the same pins in the same order and index i matches across all three arrays. If no
     * pin is selectable, every array is empty and the dialog shows only its close button.
     */
    private static UserPin[] selectable() {
        List<UserPin> pins = new ArrayList<>();
        for (UserPin pin : UserPin.values()) {
            if (pin.isSelectable()) {
                pins.add(pin);
            }
        }
        return pins.toArray(new UserPin[0]);
    }

    private static int[] titles() {
        UserPin[] pins = selectable();
        int[] titles = new int[pins.length];
        for (int i = 0; i < pins.length; i++) {
            titles[i] = pins[i].getTitle();
        }
        return titles;
    }

    private static boolean[] proOnly() {
        UserPin[] pins = selectable();
        boolean[] proOnly = new boolean[pins.length];
        for (int i = 0; i < pins.length; i++) {
            proOnly[i] = pins[i].isProOnly();
        }
        return proOnly;
    }
}
