/*
 * Returns a value picked by the selector fixed at construction. Selectors 0 and 4 build
 * serializers for navigation destination objects, selector 1 takes a destination's own serializer,
 * and all other selectors return Unit.
 */
package app.callbacks5;

import java.lang.annotation.Annotation;

import about.AboutDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

public final class ActivationDestinationSupplier implements Function0 {

    /**
     * This value is read on every invoke. Any value outside 0 to 4 falls to the default and yields
     * Unit.
     */
    public final int selector;

    public ActivationDestinationSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Each call builds a new ObjectSerializer. The given string, not the Kotlin class
                // name, becomes the serial name paired with SuccessDestination.INSTANCE.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.SelectLicensePlate", NorsavexDestination.SuccessDestination.INSTANCE, new Annotation[0]);
            case 1:
                return PaymentMethodManagementDestinations.ActivateSelectedPaymentMethod.INSTANCE.serializer();
            case 2:
                return Unit.INSTANCE;
            case 3:
                int i = MainActivity.REQUEST_CODE_MAIN;
                return Unit.INSTANCE;
            case 4:
                // This follows the same pattern as case 0, pairing the given serial name with
                // AboutAndroidAutoDestination.INSTANCE.
                return new ObjectSerializer<>("nl.talririx.fmx.activities.menu.about.AboutDestinations.AboutAndroidAuto", AboutDestination.AboutAndroidAutoDestination.INSTANCE, new Annotation[0]);
            default:
                return Unit.INSTANCE;
        }
    }
}
