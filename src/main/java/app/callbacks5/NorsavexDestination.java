/*
 * Declares the routes of a navigation graph as serializable singletons. Screens pass an INSTANCE
 * to navigateToRoute, and each route's serializer is built on demand by a Function0 provider held
 * in a kotlin Lazy. Every delegate uses PUBLICATION mode, so concurrent first calls may run a
 * provider more than once, yet all callers get the same published serializer. Serializers, exposed
 * as Companion, returns the serializer for the base type, while each subclass's serializer()
 * returns the one for its own route.
 */
package app.callbacks5;

import androidx.compose.runtime.internal.StabilityInferred;

import app.pro.pricing.NavigationDestinationAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import norsavex.ConfirmSerializerProvider;
import norsavex.OverviewSerializerProvider;
import norsavex.NorsavexEnabledSerializerProvider;

/**
 * Route objects for the norsavex navigation graph. Each subclass is a singleton with its own lazily
 * built serializer.
 */
@Serializable
@StabilityInferred(
        parameters = 1
)
public abstract class NorsavexDestination {
    /**
     * Companion is built before serializerLazy$delegate is assigned. This works because
     * Serializers reads that field only when called, after class initialization has finished.
     */
    public static final Serializers Companion = new Serializers();
    /**
     * The field is typed Object, so readers cast it to Lazy before calling getValue. Creating the
     * Lazy does not run NorsavexDestinationSerializerProvider; that happens on the first
     * serializer request.
     */
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NorsavexDestinationSerializerProvider(0));

    /**
     * This is the route used when a signed-in user does not yet have norsavex enabled.
     */
    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class OverviewDestination extends NorsavexDestination {
        /**
         * Shared instance passed to navigateToRoute by NorsavexEntryAction, which first sets the
         * current destination's label.
         */
        public static final OverviewDestination INSTANCE = new OverviewDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OverviewSerializerProvider(1));

        /**
         * Casting the lazy value to KSerializer throws ClassCastException at this call if the
         * provider returns anything else. Each provider's selector must therefore pick a branch
         * that yields a serializer.
         */
        public final KSerializer<OverviewDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class BankTransferDestination extends NorsavexDestination {
        public static final BankTransferDestination INSTANCE = new BankTransferDestination();
        /**
         * Each provider takes an int selector. As DestinationProvider shows, such a number picks
         * which switch branch runs, so changing it changes what this Lazy yields.
         */
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NavigationDestinationAction(2));

        /**
         * The first call runs NavigationDestinationAction(2) to build the serializer, and later
         * calls return the cached value.
         */
        public final KSerializer<BankTransferDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class ConfirmDestination extends NorsavexDestination {
        public static final ConfirmDestination INSTANCE = new ConfirmDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfirmSerializerProvider(1));

        public final KSerializer<ConfirmDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class PaymentSelectedDestination extends NorsavexDestination {
        /**
         * Shared instance that NorsavexActionHandler mode 0 navigates to right after storing bank
         * transfer as the selected payment method.
         */
        public static final PaymentSelectedDestination INSTANCE = new PaymentSelectedDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new androidx.room.p_2(2));

        public final KSerializer<PaymentSelectedDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class ErrorDestination extends NorsavexDestination {
        public static final ErrorDestination INSTANCE = new ErrorDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new androidx.room.q_2(1));

        public final KSerializer<ErrorDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class ActivatePhoneNumberDestination extends NorsavexDestination {
        /**
         * Its serializer comes from DestinationProvider(0). On the first serializer() call, invoke
         * sees caseIndex 0 and returns a new ObjectSerializer whose decoded value is this
         * INSTANCE; every later call returns that same serializer.
         */
        public static final ActivatePhoneNumberDestination INSTANCE = new ActivatePhoneNumberDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationProvider(0));

        public final KSerializer<ActivatePhoneNumberDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class ListDestination extends NorsavexDestination {
        public static final ListDestination INSTANCE = new ListDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new androidx.room.t_2(1));

        public final KSerializer<ListDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class DetailDestination extends NorsavexDestination {
        public static final DetailDestination INSTANCE = new DetailDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new androidx.room.u_2(2));

        public final KSerializer<DetailDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class HistoryDestination extends NorsavexDestination {
        public static final HistoryDestination INSTANCE = new HistoryDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new androidx.room.v_2(1));

        public final KSerializer<HistoryDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class RegisterDestination extends NorsavexDestination {
        /**
         * RegisterDestination and most routes after it each take a provider class of their own,
         * constructed with selector 0.
         */
        public static final RegisterDestination INSTANCE = new RegisterDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RegisterSerializerProvider(0));

        public final KSerializer<RegisterDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    /**
     * Reached through the Companion field. It only reads the base-type Lazy and keeps no state of
     * its own.
     */
    public static final class Serializers {
        /**
         * Returns the serializer for the abstract base type rather than for any one route. The
         * first call runs NorsavexDestinationSerializerProvider(0), and later calls reuse its
         * result.
         */
        public final KSerializer<NorsavexDestination> serializer() {
            return (KSerializer) ((Lazy) NorsavexDestination.serializerLazy$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class ReportDestination extends NorsavexDestination {
        public static final ReportDestination INSTANCE = new ReportDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ReportSerializerProvider(0));

        public final KSerializer<ReportDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    /**
     * This is the route used when the signed-in user already has norsavex enabled.
     */
    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class NorsavexEnabledDestination extends NorsavexDestination {
        /**
         * Shared instance that NorsavexEntryAction navigates to directly, without setting a
         * back-stack label as it does on the overview path.
         */
        public static final NorsavexEnabledDestination INSTANCE = new NorsavexEnabledDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NorsavexEnabledSerializerProvider(1));

        public final KSerializer<NorsavexEnabledDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class SettingsDestination extends NorsavexDestination {
        public static final SettingsDestination INSTANCE = new SettingsDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SettingsSerializerProvider(0));

        public final KSerializer<SettingsDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class SuccessDestination extends NorsavexDestination {
        public static final SuccessDestination INSTANCE = new SuccessDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SuccessSerializerProvider(0));

        public final KSerializer<SuccessDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class SummaryDestination extends NorsavexDestination {
        public static final SummaryDestination INSTANCE = new SummaryDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SummarySerializerProvider(0));

        public final KSerializer<SummaryDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class SelectionDestination extends NorsavexDestination {
        public static final SelectionDestination INSTANCE = new SelectionDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SelectionSerializerProvider(0));

        public final KSerializer<SelectionDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }

    /**
     * Adding a route means repeating this shape: a nested subclass with an INSTANCE, a
     * PUBLICATION-mode Lazy around a serializer provider, and a serializer() that casts the lazy
     * value.
     */
    @Serializable
    @StabilityInferred(
            parameters = 1
    )
    public static final class TutorialDestination extends NorsavexDestination {
        public static final TutorialDestination INSTANCE = new TutorialDestination();
        public static final Object cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TutorialSerializerProvider(0));

        public final KSerializer<TutorialDestination> serializer() {
            return (KSerializer) ((Lazy) cachedSerializer$delegate).getValue();
        }
    }
}
