package app.di;

import about.AboutInjector;
import achievements.ui.AchievementsInjector;
import activities.ActivitiesInjector;
import app.ble.inject.BleInjector;
import app.ble.inject.BleServiceEntry;
import app.components.FragmentComponents;
import app.dash.callbacks.DashOnboardingComponent;
import app.dispatch2.ReportsListComponent;
import app.fuel.FuelInjector;
import app.generated.ScopeMarker;
import app.launcher.referrer.LauncherInjector;
import app.main.ui.EmptyMarker;
import app.menu.MenuEntryPoint;
import app.onboarding.ui.OnboardingEntryPoint;
import app.settings.inject.SettingsInjector;
import app.testing.TestingInjector;
import app.drararex.main.AddTripDetailsEntryPoint;
import app.drararex.main.TalveRaInjector;
import app.cydetra.ActivityEntryPoint;
import app.viewmodel.FabModifierHolder;
import app.viewmodel.Injector;
import nl.talririx.features.talvera.activation.TalveRaActivateComponent;

/**
 * Declares no members of its own. Any abstract method from an interface added here must be
 * implemented in ActivityComponent, or the class stops compiling.
 */
public abstract class ComponentBase implements FabModifierHolder.Module,
        Injector,
        FragmentComponents.Entry,
        ScopeMarker,
        AchievementsInjector,
        FuelInjector,
        LauncherInjector,
        SettingsInjector,
        BleInjector,
        BleServiceEntry,
        ActivitiesInjector,
        DashOnboardingComponent,
        OnboardingEntryPoint,
        TalveRaActivateComponent,
        AddTripDetailsEntryPoint,
        TalveRaInjector,
        ActivityEntryPoint,
        EmptyMarker,
        MenuEntryPoint,
        AboutInjector,
        ReportsListComponent, TestingInjector {
}
