/*
 * Returns one of several unrelated values chosen by the selector: destination serializers, a
 * float, a map line layer, event buses from factories, and a newly built EventBus. Selectors 3 and
 * 8, and any unmatched value, yield Unit. Callers must cast the Object result to the type that
 * their selector produces.
 */
package app.callbacks5;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import nl.talririx.fmcore.models.eventbuses.StatisticsBus;
import nl.talririx.models.eventbuses.VerifyReportBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

import app.eventbus.EventBus;

import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyFactory;

public final class MapStyleSupplier implements Function0 {

    /**
     * This is fixed at construction. Any value outside 0 to 8 takes the default branch and returns
     * Unit.
     */
    public final int selector;

    public MapStyleSupplier(int i) {

        selector = i;
    }

    @Override
    public final Object invoke() {

        switch (selector) {
            case 0:
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.History", NorsavexDestination.ListDestination.INSTANCE, new Annotation[0]);
            case 1:
                // The literal is autoboxed to a Float, so callers must cast to Float, not Double.
                return 100.0f;
            case 2:
                return ParkingSubDestinations.NorsavexEditNAW.INSTANCE.serializer();
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Each call builds a new layer with id positive_line_layer that reads the source
                // positive_line_source. That id must match the source this layer is meant to draw.
                return new LineLayer("positive_line_layer", "positive_line_source").withProperties(PropertyFactory.lineColor(-65281), PropertyFactory.lineOpacity(Float.valueOf(0.75f)), PropertyFactory.lineCap("round"), PropertyFactory.lineWidth(Float.valueOf(4.0f)));
            case 5:
                return StatisticsBus.createHighestSpeedChangedBus();
            case 6:
                return VerifyReportBus.createBusVerifyReport();
            case 7:
                // Unlike cases 5 and 6, this branch constructs the bus directly, so every invoke
                // yields a distinct CountryChanged bus instance.
                return new EventBus<>("CountryChanged", 0);
            case 8:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
