/*
 * A one-shot coroutine body that logs the onboarding start event, keyed "onboarding_start" with an
 * empty value. The landing composable launches it as a LaunchedEffect. create returns a fresh
 * instance bound to the same tracker, and invoke runs its body once, which never suspends.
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

@DebugMetadata(c = "nl.talririx.features.onboarding.composables.navigation.OnboardingNavHostKt$OnboardingNavHost$1$1$1$1$1", f = "OnboardingNavHost.kt", l = {}, m = "invokeSuspend")
public final class OnboardingStartAnalyticsEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel analyticsTracker;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per start keeps each run independent of earlier ones.
        return (Continuation<Unit>) (Continuation) new OnboardingStartAnalyticsEffect(this.analyticsTracker, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds the coroutine and runs its body right away, with Unit as the resume value.
        return ((OnboardingStartAnalyticsEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failure, that exception is thrown here and no event is
        // logged.
        ResultKt.throwOnFailure(obj);
        // The event carries one key with an empty string value.
        Pair[] pairs = {new Pair<>("onboarding_start", "")};
        this.analyticsTracker.logOnboarding(pairs);
        return Unit.INSTANCE;
    }

    public OnboardingStartAnalyticsEffect(OnboardingViewModel onboardingViewModel, Continuation<? super OnboardingStartAnalyticsEffect> continuation) {
        // The arity of 2 matches the scope-plus-continuation shape of Function2.
        super(2, (Continuation) continuation);
        this.analyticsTracker = onboardingViewModel;
    }
}
