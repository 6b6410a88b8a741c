/*
 * A one-shot coroutine body that logs a single onboarding analytics event keyed
 * "onboarding_location" with an empty value. The composable launches it as a LaunchedEffect.
 * create builds a fresh instance around the same tracker for each launch, and invoke then runs the
 * body once, which never suspends and returns Unit.
 */
package app.navigation3;

import kotlin.Pair;

import features.onboarding.OnboardingViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.features.onboarding.composables.navigation.OnboardingNavHostKt$OnboardingNavHost$1$1$2$1$1", f = "OnboardingNavHost.kt", l = {}, m = "invokeSuspend")
public final class OnboardingLocationAnalyticsEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel analyticsTracker;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is created per start, so a remembered instance can be launched again
        // without carrying state from an earlier run.
        return (Continuation<Unit>) (Continuation) new OnboardingLocationAnalyticsEffect(this.analyticsTracker, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates a fresh coroutine and runs its body straight away with Unit as the resume value.
        return ((OnboardingLocationAnalyticsEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failure, so the event is not
        // logged in that case.
        ResultKt.throwOnFailure(obj);
        // A single key/value pair. The empty string is passed as the value unchanged.
        Pair[] pairs = {new Pair<>("onboarding_location", "")};
        this.analyticsTracker.logOnboarding(pairs);
        return Unit.INSTANCE;
    }

    public OnboardingLocationAnalyticsEffect(OnboardingViewModel onboardingViewModel, Continuation<? super OnboardingLocationAnalyticsEffect> continuation) {
        // The arity of 2 matches the Function2 shape of scope plus continuation.
        super(2, (Continuation) continuation);
        this.analyticsTracker = onboardingViewModel;
    }
}
