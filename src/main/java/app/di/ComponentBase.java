/*
 * Declares no members; it merges Hilt's activity component type with the activity-level entry
 * points and injector interfaces into one abstract base. ActivityComponent extends it and
 * implements what these interfaces require, among them getHiltInternalFactoryFactory,
 * getViewModelKeys, getViewModelComponentBuilder, fragmentComponentBuilder and the inject methods.
 */
package app.di;

import about.AboutInjector;
import achievements.ui.AchievementsInjector;
import activities.ActivitiesInjector;
import app.ble.inject.BleInjector;
import app.ble.inject.BleServiceEntry;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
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
import nl.talririx.features.talvera.activation.TalveRaActivateComponent;
import nl.talririx.controllers.activities.main.MainDrawerActivity_GeneratedInjector;

/**
 * Any method an interface added here declares must be implemented in ActivityComponent, the
 * concrete subclass, or that class will not compile.
 */
public abstract class ComponentBase implements DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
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
        ReportsListComponent, TestingInjector,
        MainDrawerActivity_GeneratedInjector {
}
