package nl.talririx.features.bledevices.models.data.two.screen;

import androidx.core.view.WindowInsetsControllerCompat;

import databinding.ActivityOnboardingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.features.onboarding.OnboardingActivity;

/**
 * R8-merged observer of a Boolean bus, told apart by kind: 9 (night mode, target the
 * OnboardingActivity): the system bars get dark icons in day mode and light ones at night, through
 * the insets controller of the screen's window and root.
 */
public final class ScreenConsumer implements Function1<Boolean, Unit> {
    public final Object target;
    public final int kind;

    public ScreenConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean active) {
        switch (this.kind) {
            case 9:
                OnboardingActivity activity = (OnboardingActivity) this.target;
                new WindowInsetsControllerCompat(activity.getWindow(),
                        ((ActivityOnboardingBinding) activity.getBinding()).rootView).setAppearanceLightStatusBars(!active);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
