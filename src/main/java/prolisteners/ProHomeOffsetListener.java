package prolisteners;

import databinding.ProHomeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pro home screen's collapsing app bar: the shadow under it shows as far as the bar has
 * collapsed (0 expanded, 1 collapsed).
 */
public final class ProHomeOffsetListener implements Function1<Float, Unit> {
    public final ProHomeBinding binding;

    public ProHomeOffsetListener(ProHomeBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Unit invoke(Float progress) {
        binding.shadow.setAlpha(progress);
        return Unit.INSTANCE;
    }
}
