/*
 * Builds one of several unrelated objects on demand, chosen by the integer kind fixed at
 * construction: navigation serializers, a map data source or an event bus. The supplier keeps no
 * state besides kind, and callers cast the Any result to what their kind yields. Kinds 1, 4 and 7,
 * and any value outside 0 to 7, return Unit.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// The serializer constructors that take class annotations are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks5

import about.AboutDestination
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass
import nl.talririx.fmcore.models.eventbuses.createVehicleProfileChangedBus
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/** Supplier whose produced value is selected by [kind]. */
class DestinationSupplier(
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Serializer for a single object value: decoding yields the given destination
            // instance, and the serial name written here is what encoded data carries, so changing
            // it stops older encoded values from matching.
            ObjectSerializer(
                "nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.PaymentMethod",
                NorsavexDestination.ErrorDestination,
                emptyArray()
            )
        }
        1 -> {
            Unit
        }
        2 -> {
            PaymentMethodManagementDestinations.ActivateEditNAW.serializer()
        }
        3 -> {
            // The source starts with an empty feature collection and holds no features until data
            // is set on it; the id is the name layers use to refer to it.
            GeoJsonSource("positive_geohash_source", FeatureCollection.fromFeatures(ArrayList()))
        }
        4 -> {
            Unit
        }
        5 -> {
            createVehicleProfileChangedBus()
        }
        6 -> {
            val baseClass = AboutDestination::class
            // Classes and serializers are matched by index, so both arrays must list the same
            // three destinations in the same order.
            val subclasses = arrayOf<KClass<out AboutDestination>>(
                AboutDestination.AboutAndroidAutoDestination::class,
                AboutDestination.AboutCitsEnvironmentDestination::class,
                AboutDestination.AboutHomeDestination::class
            )
            val androidAutoSerializer = ObjectSerializer(
                "nl.talririx.fmx.activities.menu.about.AboutDestinations.AboutAndroidAuto",
                AboutDestination.AboutAndroidAutoDestination,
                emptyArray()
            )
            val citsEnvironmentSerializer = ObjectSerializer(
                "nl.talririx.fmx.activities.menu.about.AboutDestinations.AboutCitsEnvironment",
                AboutDestination.AboutCitsEnvironmentDestination,
                emptyArray()
            )
            val subclassSerializers = arrayOf<KSerializer<out AboutDestination>>(
                androidAutoSerializer,
                citsEnvironmentSerializer,
                ObjectSerializer(
                    "nl.talririx.fmx.activities.menu.about.AboutDestinations.AboutHome",
                    AboutDestination.AboutHomeDestination,
                    emptyArray()
                )
            )
            // Encoded values carry the subclass serial name as their type discriminator, and a
            // subclass missing from the arrays cannot be serialized.
            SealedClassSerializer(
                "nl.talririx.fmx.activities.menu.about.AboutDestinations",
                baseClass,
                subclasses,
                subclassSerializers,
                emptyArray()
            )
        }
        7 -> {
            Unit
        }
        else -> {
            Unit
        }
    }
}
