package proonboarding;

import databinding.FragmentProOnboardingVehicleBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The vehicle step's status-bar offset: gives the offset view the status bar's height, once that
 * height is known (at once, or from the root's window insets when the platform names none).
 */
public final class StatusBarInsetAction implements Function1<Integer, Unit> {
    public final FragmentProOnboardingVehicleBinding binding;

    public StatusBarInsetAction(FragmentProOnboardingVehicleBinding binding) {
        this.binding = binding;
    }

    @Override
    public Unit invoke(Integer statusBarHeight) {
        binding.statusBarOffsetView.getLayoutParams().height = statusBarHeight;
        binding.statusBarOffsetView.requestLayout();
        return Unit.INSTANCE;
    }
}
