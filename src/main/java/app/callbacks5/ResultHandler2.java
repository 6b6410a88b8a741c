/*
 * Handles a Boolean result in one of three ways chosen by the variant, and the meaning of primary,
 * secondary and extra depends on that variant. Variant 0 treats them as context, navigation
 * controller and activation view model. Variant 1 treats them as ads settings view model, fallback
 * callback and a Boolean state. Any other variant treats them as launch task, product and a string
 * passed to consumeProduct. The argument must be a non-null Boolean, or the cast and unboxing
 * throw.
 */
package app.callbacks5;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.features.shared.Activate4411ViewModel;
import app.notification.PreferenceKeys;
import app.userlaunch.UserAccountLaunchTask;
import app.util.NavControllerKt;
import nl.talririx.models.data.purchase.Product;
import nl.talririx.parking.domain.model.Parking4411Error;
import settings.general.SettingsAdsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResultHandler2 implements Function1<Object, Unit> {
    // Selects how invoke() handles the boolean result.
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public ResultHandler2(Object primary, Object secondary, int variant, Object extra) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean success = ((Boolean) obj).booleanValue();
                // True stores fmReturnFormBrowser as true and opens the summary destination. False
                // leaves navigation alone and sets the unknown-exception error instead.
                if (success) {
                    PreferenceKeys.fmReturnFormBrowser.put((Context) this.primary, true);
                    NavControllerKt.navigateToRoute((NavHostController) this.secondary, NorsavexDestination.SummaryDestination.INSTANCE);
                } else {
                    ((Activate4411ViewModel) this.extra).setError(Parking4411Error.UnknownException.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                boolean enabled = ((Boolean) obj).booleanValue();
                // The extra state gates the change: when it is true, the new value is saved to
                // preferences and pushed into the ad state flow. When it is false, nothing is
                // saved and only the fallback callback runs, so enabled=true with the state false
                // just invokes the callback.
                if (((Boolean) ((State) this.extra).getValue()).booleanValue()) {
                    SettingsAdsViewModel settingsAdsViewModel = (SettingsAdsViewModel) this.primary;
                    PreferenceKeys.fmProUserShowAds.put(settingsAdsViewModel.application, enabled);
                    MutableStateFlow advertisementState = settingsAdsViewModel.advertisementState;
                    // The boxed argument itself is written, matching the value just saved.
                    advertisementState.setValue(obj);
                } else {
                    ((Function0) this.secondary).invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean value = ((Boolean) obj).booleanValue();
                UserAccountLaunchTask userAccountLaunchTask = (UserAccountLaunchTask) this.primary;
                Product product = (Product) this.secondary;
                // Forwards the product id, the extra string and the result flag unchanged.
                userAccountLaunchTask.store.consumeProduct(product.getProductId(), (String) this.extra, value);
                return Unit.INSTANCE;
        }
    }
}
