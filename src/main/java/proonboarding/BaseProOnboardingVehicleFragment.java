package proonboarding;

import androidx.viewbinding.ViewBinding;

/** Hilt's base of the pro onboarding's vehicle step (BaseProOnboardingFragment). */
public abstract class BaseProOnboardingVehicleFragment<VB extends ViewBinding> extends BaseProOnboardingFragment<VB> {
}
