/*
 * Defines the serializable navigation destinations of the about section: an abstract base with
 * three singleton subclasses for the home, Android Auto and C-ITS environment screens. Each type
 * keeps its KSerializer behind a lazy value in publication mode. Under contention the supplier may
 * run more than once, but every caller sees one published result. Equality is by type alone and
 * each hash code is a fixed constant, so any instance of a destination, including one made by
 * deserialization, matches its shared INSTANCE.
 */
package about;

import androidx.compose.runtime.internal.StabilityInferred;

import app.callbacks5.ActivationDestinationSupplier;
import app.callbacks5.DestinationSupplier;
import app.callbacks5.PaymentDestinationSupplier;
import app.callbacks5.ScreenSupplier2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Serializable
@StabilityInferred(parameters = 1)
public abstract class AboutDestination {
    public static final Companion Companion = new Companion();
    /**
     * Read by Companion.serializer(). The cast from Object to Lazy there works only because this
     * field holds the Lazy returned by LazyKt.lazy.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationSupplier(6));

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class AboutAndroidAutoDestination extends AboutDestination {
        /**
         * Shared instance. Because equals accepts any AboutAndroidAutoDestination, a separately
         * created instance still compares equal to this one.
         */
        public static final AboutAndroidAutoDestination INSTANCE = new AboutAndroidAutoDestination();
        public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ActivationDestinationSupplier(4));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AboutAndroidAutoDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant, which keeps hashCode consistent with equals treating every
            // instance of this type as equal.
            return 950919130;
        }

        public final KSerializer<AboutAndroidAutoDestination> serializer() {
            // The first call runs the supplier. Later calls return the cached serializer.
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final String toString() {
            return "AboutAndroidAuto";
        }
    }

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class AboutCitsEnvironmentDestination extends AboutDestination {
        /**
         * Like the other destinations, this is a singleton key, and its serializer sits behind its
         * own lazy field.
         */
        public static final AboutCitsEnvironmentDestination INSTANCE = new AboutCitsEnvironmentDestination();
        public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PaymentDestinationSupplier(7));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AboutCitsEnvironmentDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value that differs from the other two destinations' hash codes, so they fall
            // into separate hash buckets.
            return -4384630;
        }

        public final KSerializer<AboutCitsEnvironmentDestination> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final String toString() {
            return "AboutCitsEnvironment";
        }
    }

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class AboutHomeDestination extends AboutDestination {
        /**
         * Home destination of the about section, whose serializer comes from its own lazy field.
         */
        public static final AboutHomeDestination INSTANCE = new AboutHomeDestination();
        public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ScreenSupplier2(3));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AboutHomeDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 967136579;
        }

        public final KSerializer<AboutHomeDestination> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final String toString() {
            return "AboutHome";
        }
    }

    public static final class Companion {
        /**
         * Returns the serializer for the abstract base type, taken from the outer lazy field
         * rather than from any subclass field.
         */
        public final KSerializer<AboutDestination> serializer() {
            return (KSerializer) ((Lazy) AboutDestination.serializerLazy).getValue();
        }
    }
}
