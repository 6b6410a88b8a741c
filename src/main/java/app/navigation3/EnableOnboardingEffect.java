/*
 * Coroutine body that sets the view model's screen visible, used by the login content's
 * LaunchedEffect. invoke receives a scope and a continuation, gets a fresh instance through
 * create, and runs invokeSuspend on it. invokeSuspend finishes in one pass without suspending.
 */
package app.navigation3;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import features.onboarding.AccountViewModel;

@DebugMetadata(
        c = "com.example.app.features.onboarding.composables.navigation.OnboardingNavHostKt$OnboardingNavHost$1$1$3$1$1",
        f = "OnboardingNavHost.kt",
        l = {},
        m = "invokeSuspend")
public final class EnableOnboardingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AccountViewModel viewModel;

  public EnableOnboardingEffect(AccountViewModel viewModel, Continuation<? super EnableOnboardingEffect> continuation) {
    // Arity 2 matches the scope and continuation pair that invoke receives.
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
    // Each copy keeps the same view model, so every launch updates the same object.
    return (Continuation<Unit>) (Continuation) new EnableOnboardingEffect(viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((EnableOnboardingEffect) (Object) create((CoroutineScope) p1, (Continuation<?>) p2))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here, so setScreenVisible runs only on a normal start.
    ResultKt.throwOnFailure(result);
    viewModel.setScreenVisible(true);
    return Unit.INSTANCE;
  }
}
