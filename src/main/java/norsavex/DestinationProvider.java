/*
 * Supplies one value per kind: a plain number, serializers for navigation destinations, a map
 * source with an empty feature collection, or event buses. Kinds 7, 8 and any other value return
 * Unit. The kinds that call new build a fresh object on every invoke, so a caller that needs one
 * shared instance must keep the result.
 */
package norsavex;

import app.eventbus.EventBus;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import app.callbacks5.NorsavexDestination;

import nl.talririx.fmcore.models.eventbuses.StatisticsBus;
import nl.talririx.models.eventbuses.VerifyReportBus;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;
import java.util.ArrayList;

public final class DestinationProvider implements Function0 {

    // Selects which value this instance provides
    public final int kind;

    public DestinationProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Boxed to an Integer because invoke returns Object.
                return 2;
            case 1:
                // A serializer for a single object: it binds the serial name string to
                // NorsavexEnabledDestination, with no annotations.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.Home", NorsavexDestination.NorsavexEnabledDestination.INSTANCE, new Annotation[0]);
            case 2:
                return PaymentMethodManagementDestinations.Companion.serializer();
            case 3:
                return new GeoJsonSource("positive_line_source", FeatureCollection.fromFeatures(new ArrayList<>()));
            case 4:
                return StatisticsBus.createTotalTimeDrivenBus();
            case 5:
                return VerifyReportBus.createBusVerifyCompleted();
            case 6:
                return new EventBus<>("BorderingCountriesChanged", 0);
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
