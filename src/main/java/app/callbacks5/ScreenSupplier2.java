/*
 * Supplies a value picked by the variant: kotlinx.serialization serializers for three object
 * destinations, or Unit for variant 1 and for any variant above 3 or below 0. Each call to
 * invoke() builds its ObjectSerializer anew, so callers wanting one shared instance must keep the
 * result.
 */
package app.callbacks5;

import java.lang.annotation.Annotation;

import about.AboutDestination;
import kotlin.Unit;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

public final class ScreenSupplier2 implements Function0 {
    // Selects which value invoke() supplies.
    public final int variant;

    public ScreenSupplier2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // An ObjectSerializer writes the object by its serial name only and decodes back
                // to the given singleton instance, here with no annotations attached.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.NorsavexEditNAW", NorsavexDestination.SelectionDestination.INSTANCE, new Annotation[0]);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return PaymentMethodManagementDestinations.SelectedPaymentMethod.INSTANCE.serializer();
            case 3:
                return new ObjectSerializer<>("nl.talririx.fmx.activities.menu.about.AboutDestinations.AboutHome", AboutDestination.AboutHomeDestination.INSTANCE, new Annotation[0]);
            default:
                return Unit.INSTANCE;
        }
    }
}
