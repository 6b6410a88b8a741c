/*
 * Adapts a one-argument callback that receives a Boolean into a call to a two-argument callback,
 * with the behaviour chosen by the variant fixed at construction. In variant 0, the new value is
 * first written into the MutableState held in extra, and then the Country and the value are passed
 * on. Any other variant passes a SignalScreens and the flag, and also hands the screen to the
 * Function1 in extra, but only when the flag is true.
 */
package app.brivino;

import android.os.Parcelable;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;
import nl.talririx.models.enums.SignalScreens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackLambda implements Function1 {
    /**
     * Selects the branch in invoke, and so decides how item and extra are cast.
     */
    public final int variant;
    public final Function2 callback;
    public final Parcelable item;
    public final Object extra;

    public BooleanCallbackLambda(Function2 callback, Parcelable item, Object extra, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
        this.extra = extra;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        Object extra = this.extra;
        Parcelable item = this.item;
        Function2 callback = this.callback;
        // The casts depend on the variant, so a variant that does not match the types of item and
        // extra raises a ClassCastException on the first call.
        switch (variant) {
            case 0:
                Boolean newValue = (Boolean) value;
                ((MutableState) extra).setValue(newValue);
                callback.invoke((Country) item, newValue);
                return Unit.INSTANCE;
            default:
                boolean enabled = ((Boolean) value).booleanValue();
                SignalScreens screen = (SignalScreens) item;
                callback.invoke(screen, Boolean.valueOf(enabled));
                // Example: a value of false only reports the screen with false, while true reports
                // it and also passes the screen to extra.
                if (enabled) {
                    ((Function1) extra).invoke(screen);
                }
                return Unit.INSTANCE;
        }
    }
}
