/*
 * Defines the onboarding navigation destinations as a sealed-style set of kotlinx serializable
 * singletons: Landing, Location, ProPurchase, Register and Login. Each singleton, and the base
 * class through its companion, keeps its KSerializer in a lazy holder that is built on the first
 * serializer() call. The holders use PUBLICATION mode, so several threads may run the initializer
 * at the same time, but every caller sees the first value that was published. Equality is by type
 * and hashCode is a fixed constant, so any two references to one destination compare equal and
 * hash alike.
 */
package app.navigation3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.navigation.factories.CarWarningAlertSupplier;
import app.navigation.factories.OnboardingStateSupplier;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import norsavex.ActionSupplier;
import norsavex.DestinationLambda;
import norsavex.EventBusSupplier;
import norsavex.NavigationBusSupplier;

@Serializable
@StabilityInferred(parameters = 1)
public abstract class OnboardingDestination {
    /**
     * Typed as Object and cast to Lazy when read. Whatever the supplier returns is cast to
     * KSerializer in serializer().
     */
    public static final Object serializerLazy;
    /**
     * Gives access to the serializer for the OnboardingDestination base type.
     */
    public static final OnboardingDestinationCompanion Companion = new OnboardingDestinationCompanion();

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class Landing extends OnboardingDestination {
        public static final Object serializerLazy;
        /**
         * The one shared instance. Navigation code passes it directly, for example navigateToRoute
         * with ProPurchase.INSTANCE.
         */
        public static final Landing INSTANCE = new Landing();

        /**
         * The first call runs the lazy supplier, and later calls return the cached serializer.
         */
        public final KSerializer<Landing> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any Landing instance is equal to any other, so a second instance created by
            // deserialization still matches INSTANCE.
            return !(other instanceof Landing) ? false : true;
        }

        @Override
        public final int hashCode() {
            // A constant hash agrees with equals because all Landing values are equal, and it
            // keeps hash-based lookups stable across instances.
            return -820424840;
        }

        @Override
        public final String toString() {
            return "Landing";
        }

        static {
            // The assignment runs after INSTANCE is created in the static initializer. It creates
            // only the Lazy wrapper, and nothing is built until serializer() is first called.
            Object valueOf = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CarWarningAlertSupplier(1));
            serializerLazy = valueOf;
        }
    }

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class Location extends OnboardingDestination {
        /**
         * Holds this destination's lazily built serializer. It is read through serializer().
         */
        public static final Object serializerLazy;
        public static final Location INSTANCE = new Location();

        public final KSerializer<Location> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality is by type only, which matches the fixed hashCode below.
            return !(other instanceof Location) ? false : true;
        }

        @Override
        public final int hashCode() {
            return -440584588;
        }

        @Override
        public final String toString() {
            return "Location";
        }

        static {
            Object valueOf = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ActionSupplier(2));
            serializerLazy = valueOf;
        }
    }

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class ProPurchase extends OnboardingDestination {
        /**
         * Holds the lazy serializer for the purchase step. It is cast to KSerializer when
         * serializer() runs.
         */
        public static final Object serializerLazy;
        public static final ProPurchase INSTANCE = new ProPurchase();

        public final KSerializer<ProPurchase> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // All ProPurchase values compare equal, so a route check against INSTANCE also matches
            // deserialized copies.
            return !(other instanceof ProPurchase) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 2133564335;
        }

        @Override
        public final String toString() {
            return "ProPurchase";
        }

        static {
            Object valueOf = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NavigationBusSupplier(2));
            serializerLazy = valueOf;
        }
    }

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class Register extends OnboardingDestination {
        /**
         * Holds the lazy serializer for the Register destination.
         */
        public static final Object serializerLazy;
        public static final Register INSTANCE = new Register();

        public final KSerializer<Register> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality is by type only, consistent with the constant hashCode.
            return !(other instanceof Register) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 1263125858;
        }

        @Override
        public final String toString() {
            return "Register";
        }

        static {
            Object valueOf = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EventBusSupplier(2));
            serializerLazy = valueOf;
        }
    }

    @Serializable
    @StabilityInferred(parameters = 1)
    public static final class Login extends OnboardingDestination {
        /**
         * Holds the lazy serializer for the Login destination.
         */
        public static final Object serializerLazy;
        public static final Login INSTANCE = new Login();

        public final KSerializer<Login> serializer() {
            return (KSerializer) ((Lazy) serializerLazy).getValue();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality is by type only, consistent with the constant hashCode.
            return !(other instanceof Login) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 129165578;
        }

        @Override
        public final String toString() {
            return "Login";
        }

        static {
            Object valueOf = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationLambda(3));
            serializerLazy = valueOf;
        }
    }

    /**
     * Gives the serializer for the base type. It reads the outer class's own lazy holder, not the
     * holder of any singleton.
     */
    public static final class OnboardingDestinationCompanion {
        public final KSerializer<OnboardingDestination> serializer() {
            return (KSerializer) ((Lazy) OnboardingDestination.serializerLazy).getValue();
        }
    }

    static {
        // Runs when OnboardingDestination is first initialized. Like the singletons, it only
        // builds the Lazy and defers creating the serializer.
        Object valueOf = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OnboardingStateSupplier(1));
        serializerLazy = valueOf;
    }
}
