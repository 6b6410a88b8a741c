/*
 * Each Boolean this observer receives is passed, together with the held fragment and the incident
 * play button taken from the binding, to the static WarningsFragment.updatePlayButton, which draws
 * the button's state.
 */
package warnings;

import databinding.FragmentWarningsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.features.bledevices.views.fragments.WarningsFragment;

/**
 * The device warnings screen's incident sound starts or stops playing: its play button shows it.
 */
public final class WarningObserver2 implements Function1<Boolean, Unit> {
    public final WarningsFragment fragment;
    public final FragmentWarningsBinding binding;

    public WarningObserver2(WarningsFragment fragment, FragmentWarningsBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Unit invoke(Boolean playing) {
        // Boolean.TRUE.equals makes a null value count as not playing; Unit.INSTANCE is returned
        // because Function1 must yield a value.
        WarningsFragment.updatePlayButton(fragment, binding.playIncidentButton, Boolean.TRUE.equals(playing));
        return Unit.INSTANCE;
    }
}
