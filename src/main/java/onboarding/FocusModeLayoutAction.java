package onboarding;

import databinding.FragmentProOnboardingFocusModeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The pro onboarding's focus mode step, once laid out: the black cover over its graphic fades away. */
public final class FocusModeLayoutAction implements Function0<Unit> {
    public final FragmentProOnboardingFocusModeBinding binding;

    public FocusModeLayoutAction(FragmentProOnboardingFocusModeBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Unit invoke() {
        binding.blackView.animate().alpha(0f).setDuration(600L);
        return Unit.INSTANCE;
    }
}
