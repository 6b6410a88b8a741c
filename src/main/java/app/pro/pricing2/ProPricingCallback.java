/*
 * Handles the boolean outcome of a Pro purchase for ProPricingActivity. On true it closes the
 * pricing screen and opens the thank-you screen with the Pro type's key; on false it records the
 * captured code in the activity's purchase state.
 */
package app.pro.pricing2;

import android.content.Intent;

import kotlin.Unit;

import nl.talririx.fmx.activities.pro.ProPricingActivity;
import nl.talririx.fmx.activities.pro.ProThankYouActivity;
import nl.talririx.fmx.activities.pro.ProType;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

public final class ProPricingCallback implements Function1 {
    public final ProPricingActivity activity;
    public final ProType proType;
    public final int code;

    public ProPricingCallback(int i, ProPricingActivity proPricingActivity, ProType proType) {
        this.activity = proPricingActivity;
        this.proType = proType;
        this.code = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = ProPricingActivity.DEFAULT_STATE;
        ProPricingActivity activity = this.activity;
        if (booleanValue) {
            // Finishing the pricing activity takes it off the back stack, so the thank-you screen
            // opened next does not return to it on back.
            activity.finish();
            Intent intent = new Intent(activity, (Class<?>) ProThankYouActivity.class);
            // Only the type's key string travels in the intent, under the extra name "proType",
            // not the ProType object.
            intent.putExtra("proType", this.proType.getKey());
            activity.startActivity(intent);
        } else {
            Integer valueOf = Integer.valueOf(this.code);
            MutableStateFlow purchaseState = activity.purchaseState;
            purchaseState.getClass();
            // compareAndSet(null, code) stores the code only while the state is still null: state
            // null and code 3 gives 3, but a state already at 2 stays 2.
            purchaseState.compareAndSet(null, valueOf);
        }
        return Unit.INSTANCE;
    }
}
