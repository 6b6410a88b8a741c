package onboarding;

import databinding.FragmentProOnboardingFinishBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewutils.ConfettiKt;

/** The pro onboarding's last step, once laid out: a burst of confetti over it. */
public final class ConfettiLayoutAction implements Function0<Unit> {
    public final FragmentProOnboardingFinishBinding binding;

    public ConfettiLayoutAction(FragmentProOnboardingFinishBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Unit invoke() {
        ConfettiKt.createConfetti(binding.confettiLayout).start();
        return Unit.INSTANCE;
    }
}
