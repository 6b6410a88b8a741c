/*
 * Returns a value chosen by the selector: destination serializers, an empty GeoJSON map source, or
 * Unit. Selectors 1, 2, 5, 6 and 8, and any value outside 0 to 8, all yield Unit.
 */
package app.callbacks5;

import java.lang.annotation.Annotation;

import about.AboutDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;
import java.util.ArrayList;

public final class PaymentDestinationSupplier implements Function0 {

    /**
     * Fixed at construction. Cases 0, 4 and 7 build a new object on every invoke.
     */
    public final int selector;

    public PaymentDestinationSupplier(int i) {

        selector = i;
    }

    @Override
    public final Object invoke() {

        switch (selector) {
            case 0:
                // A fresh ObjectSerializer carries the given string as its serial name, paired
                // with SummaryDestination.INSTANCE.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.SelectedPaymentMethod", NorsavexDestination.SummaryDestination.INSTANCE, new Annotation[0]);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // The serializer comes from the destination object itself rather than from a
                // hand-built ObjectSerializer.
                return PaymentMethodManagementDestinations.PaymentMethod.INSTANCE.serializer();
            case 4:
                String sourceId = "negative_geohash_source";
                // Each call returns a new source with no features. Something must add features
                // before anything draws, and a layer must refer to negative_geohash_source to show
                // it.
                return new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(new ArrayList<>()));
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                // This follows the same pattern as case 0, pairing the given serial name with
                // AboutCitsEnvironmentDestination.INSTANCE.
                return new ObjectSerializer<>("nl.talririx.fmx.activities.menu.about.AboutDestinations.AboutCitsEnvironment", AboutDestination.AboutCitsEnvironmentDestination.INSTANCE, new Annotation[0]);
            case 8:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
