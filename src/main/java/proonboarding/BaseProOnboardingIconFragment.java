package proonboarding;

import androidx.viewbinding.ViewBinding;

/** Hilt's base of the pro onboarding's app icon step (BaseProOnboardingFragment). */
public abstract class BaseProOnboardingIconFragment<VB extends ViewBinding> extends BaseProOnboardingFragment<VB> {
}
