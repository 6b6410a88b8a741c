/*
 * Suspend lambda that reacts to each trip purpose value by checking the matching radio button in
 * the trip purpose fragment. create copies the fragment and binding into a new instance that holds
 * the received value, and invoke runs that instance's body at once. The body maps PRIVATE to
 * radioThree, BUSINESS to radioOne and null to radioTwo. It never suspends.
 */
package app.talvera.settings;

import app.binding.RadioGroupBinding;

import kotlin.NoWhenBranchMatchedException;

import kotlin.ResultKt;
import kotlin.Unit;

import nl.talririx.features.talvera.main.settings.TalveRaTripPurposeFragment;
import nl.talririx.triphistory.domain.model.FMTrip;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/* compiled from: TalveRaTripPurposeFragment.kt */
@DebugMetadata(c = "nl.talririx.features.talvera.main.settings.TalveRaTripPurposeFragment$setupObservers$1$1", f = "TalveRaTripPurposeFragment.kt", l = {}, m = "invokeSuspend")
public final class TripPurposeObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The purpose value passed to create. Only invokeSuspend reads it.
    public Object purposeType;
    public final RadioGroupBinding binding;
    public final TalveRaTripPurposeFragment fragment;

    public TripPurposeObserverCoroutine(TalveRaTripPurposeFragment talveRaTripPurposeFragment, RadioGroupBinding radioGroupBinding, Continuation<? super TripPurposeObserverCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = talveRaTripPurposeFragment;
        this.binding = radioGroupBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh instance per value, so two runs never share purposeType.
        TripPurposeObserverCoroutine tripPurposeObserverCoroutine = new TripPurposeObserverCoroutine(this.fragment, this.binding, (Continuation) completion);
        tripPurposeObserverCoroutine.purposeType = value;
        return (Continuation<Unit>) (Continuation) tripPurposeObserverCoroutine;
    }

    @Override
    public final Object invoke(Object type, Object continuation) {
        // Passing Unit as the result starts the body directly. An argument that is not an
        // FMTrip.Type makes the cast throw.
        return ((TripPurposeObserverCoroutine) (Object) create((FMTrip.Type) type, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result is a failure, before any radio button is touched.
        ResultKt.throwOnFailure(obj);
        FMTrip.Type type = (FMTrip.Type) this.purposeType;
        // A null type selects radioTwo.
        if (type != null) {
            // The WhenMappings table turns the ordinal into 1 for PRIVATE and 2 for BUSINESS, and
            // any other constant maps to 0.
            switch (WhenMappings.$SwitchMap$nl$talririx$triphistory$domain$model$FMTrip$Type[type.ordinal()]) {
                case 1:
                    this.fragment.checkPurpose(this.binding.radioThree.getId());
                    break;
                case 2:
                    this.fragment.checkPurpose(this.binding.radioOne.getId());
                    break;
                default:
                    // Reached for any Type constant other than PRIVATE or BUSINESS, whose table
                    // slot is 0.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            this.fragment.checkPurpose(this.binding.radioTwo.getId());
        }
        // Returns Unit without suspending, so the caller gets the result at once.
        return Unit.INSTANCE;
    }

    // Table built once and indexed by ordinal, so the switch above uses fixed case numbers
    // whatever order the enum constants are in.
    public static final class WhenMappings {
        public static final int[] $SwitchMap$nl$talririx$triphistory$domain$model$FMTrip$Type;

        static {
            int[] iArr = new int[FMTrip.Type.values().length];
            // A NoSuchFieldError is caught so that a Type without one of these constants leaves
            // its slot at 0, which goes to the default branch.
            try {
                iArr[FMTrip.Type.PRIVATE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[FMTrip.Type.BUSINESS.ordinal()] = 2;
            } catch (NoSuchFieldError e2) {
            }
            $SwitchMap$nl$talririx$triphistory$domain$model$FMTrip$Type = iArr;
        }
    }
}
