package nl.talririx.controllers.fragments.pro;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.models.enums.AppIcon;
import settings.AppSettings;

/** The app icon chosen in the pro onboarding, stored by name (as the settings and the pro home screen read it). */
public final class IconPickerCallback implements Function1<AppIcon, Unit> {
    public final ProOnboardingIconFragment fragment;

    public IconPickerCallback(ProOnboardingIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(AppIcon icon) {
        AppSettings.appIcon.putString(fragment.requireContext(), icon.name());
        return Unit.INSTANCE;
    }
}
