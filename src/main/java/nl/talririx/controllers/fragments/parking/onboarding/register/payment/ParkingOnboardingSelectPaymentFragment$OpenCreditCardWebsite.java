/*
 * Acts as a no-argument callback for the credit card choice: it records an analytics event for the
 * credit card website step, then launches a CreditCardWebsiteOpener coroutine for the fragment and
 * returns Unit.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import text.Analytics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.StringParam;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.lifecycle.LifecycleOwnerKt;

import a1.ViewFinder;

/**
 * Logs the credit card website step, then starts the opener in the fragment's lifecycle scope.
 * That scope is cancelled when the fragment is destroyed.
 */
public final class ParkingOnboardingSelectPaymentFragment$OpenCreditCardWebsite extends Lambda implements Function0 {
    /**
     * The fragment serves twice, as the lifecycle owner whose scope runs the coroutine and as the
     * argument handed to the opener.
     */
    public final ParkingOnboardingSelectPaymentFragment fragment;

    public ParkingOnboardingSelectPaymentFragment$OpenCreditCardWebsite(ParkingOnboardingSelectPaymentFragment parkingOnboardingSelectPaymentFragment) {
        super(0);
        this.fragment = parkingOnboardingSelectPaymentFragment;
    }

    @Override
    public final Object invoke() {
        // The event is sent before the launch, so it is recorded even when the coroutine is
        // cancelled before it does any work.
        Analytics.logEvent("parkeren registreren", new StringParam("stap", "5.1.2 creditcard website"));
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        ViewFinder.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, 0, new CreditCardWebsiteOpener(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
