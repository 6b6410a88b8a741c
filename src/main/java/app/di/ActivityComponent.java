/*
 * Supplies activity-level wiring for Hilt: the set of view-model class names handled by the Hilt
 * view-model factory, fresh builders for view-model and fragment components, and field injection
 * for LauncherActivity and TalveRaMainActivity. DependencyPair.build creates one from an
 * AppComponent and an ApplicationComponent, and this component hands that same pair to every
 * ServiceBindings and FragmentFactory it makes; FragmentFactory also receives the component
 * itself. getHiltInternalFactoryFactory, getViewModelKeys and both builder methods build new
 * objects on each call and change no state, so they may be called in any order and any number of
 * times.
 */
package app.di;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import app.featureflags.FeatureAccessChecker;
import nl.talririx.controllers.activities.launcher.LauncherActivity;
import nl.talririx.features.talvera.main.TalveRaMainActivity;

public final class ActivityComponent extends ComponentBase {
    /**
     * Holds this same object under a field name so fragmentComponentBuilder can pass the activity
     * component to each FragmentFactory; no copy is made.
     */
    public final ActivityComponent self = this;

    /**
     * Both references are final and assigned only in the constructor, so every builder and factory
     * made by this component gets the same AppComponent and ApplicationComponent.
     */
    @NonNull
    public final AppComponent component;

    @NonNull
    public final ApplicationComponent applicationComponent;

    public ActivityComponent(
            @NonNull final AppComponent appComponent,
            @NonNull final ApplicationComponent applicationComponent) {
        // ComponentBase has no fields or constructor of its own, so super() only runs Object's
        // constructor; @NonNull on the parameters is not checked here, and a null would be stored
        // and passed on as is.
        super();
        this.component = appComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    @NonNull
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys, so each factory gets its own freshly built map and its own
        // ServiceBindings. Nothing here is cached between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ServiceBindings(this.component, this.applicationComponent));
    }

    // Keys are class names of the view models, looked up by name.
    @Override
    @NonNull
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // 114 matches the number of entries added below, so change it and the entry count
        // together.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(114);
        // Every entry maps to this single TRUE, so only the presence of a name carries meaning:
        // Hilt's view-model factory creates a view model through its component only when its class
        // is a key, and any other class goes to the default factory.
        Boolean enabled = Boolean.TRUE;
        // Each string must equal the view model's Class.getName() exactly, package included; a
        // typo or a moved class raises no error here, the lookup for that class just misses.
        builder.put("about.AboutViewModel", enabled);
        builder.put("about.AboutViewModel2", enabled);
        builder.put("app.features.shared.Activate4411ViewModel", enabled);
        builder.put("app.bottomsheet2.AutoStartPermissionState", enabled);
        builder.put("app.bottomsheet2.AppIconViewModel", enabled);
        builder.put("app.compose.focus.FocusModeViewModel", enabled);
        builder.put("ju.a", enabled);
        builder.put("app.bottomsheet2.BecomeProViewModel", enabled);
        builder.put("app.dialogs5.BluetoothDialogViewModel", enabled);
        builder.put("settings.general.CalendarViewModel", enabled);
        builder.put("app.dialogs5.ConfirmationDialogViewModel", enabled);
        builder.put("app.contacts2.ContactsViewModel", enabled);
        builder.put("app.bottomsheet2.BottomSheetViewModel", enabled);
        builder.put("app.bottomsheet2.CountryPickerViewModel", enabled);
        builder.put("app.sheet.CustomWarningViewModel", enabled);
        builder.put("app.dash.callbacks.DashOnboardingViewModel", enabled);
        builder.put("app.dash.DashViewModel", enabled);
        builder.put("nightmode.settings.DisplayViewModel", enabled);
        builder.put("app.talvera.ui.EventViewModel", enabled);
        builder.put("app.ble.warnings.BleDeviceInfoViewModel", enabled);
        builder.put("app.bottomsheet2.CustomRouteBottomSheetViewModel", enabled);
        builder.put("app.ble.warnings.DeviceSettingsBatteryViewModel", enabled);
        builder.put("app.ble.warnings.DeviceSettingsViewModel", enabled);
        builder.put("app.settings.warnings.DisabledCountriesViewModel", enabled);
        builder.put("app.autostart.AutoStartViewModel", enabled);
        builder.put("app.dashboard2.RoadInfoViewModel", enabled);
        builder.put("settings.advanced.AchievementSettingsViewModel", enabled);
        builder.put("app.dialogs5.EditBirthDateViewModel", enabled);
        builder.put("app.ble.warnings.DeviceSettingsReportViewModel", enabled);
        builder.put("app.dialogs5.EditUsernameViewModel", enabled);
        builder.put("settings.advanced.ExtraSettingsViewModel", enabled);
        builder.put("app.ble.pairing.SessionViewModel", enabled);
        builder.put("app.ble.pairing.AccountPairingViewModel", enabled);
        builder.put("lu.a", enabled);
        builder.put("settings.general.LanguageSettingsViewModel", enabled);
        builder.put("nl.talririx.controllers.activities.fuel.FuelViewModel", enabled);
        builder.put("app.bottomsheet2.CustomRouteViewModel", enabled);
        builder.put("settings.general.MyVehicleViewModel", enabled);
        builder.put("app.features.shared.LicensePlate4411ViewModel", enabled);
        builder.put("app.features.shared.LicensePlateManagementViewModel", enabled);
        builder.put("app.parking.licenseplate.LicensePlateViewModel", enabled);
        builder.put("nl.talririx.fmx.activities.main.MainViewModel", enabled);
        builder.put("app.ble.warnings.PairedDevicesViewModel", enabled);
        builder.put("nl.talririx.features.route_suggestion.MelsaVikViewModel", enabled);
        builder.put("settings.general.MapViewViewModel", enabled);
        builder.put("app.menu.MenuViewModel", enabled);
        builder.put("smiley.SmileyViewModel", enabled);
        builder.put("app.bottomsheet2.DeviceSettingsReportViewModel", enabled);
        builder.put("features.onboarding.AccountViewModel", enabled);
        builder.put("features.onboarding.OnboardingViewModel", enabled);
        builder.put("settings.advanced.OverlaySettingsViewModel", enabled);
        builder.put("parking.ui.ParkingBottomSheetViewModel", enabled);
        builder.put("parking.ui.ParkingDetailsViewModel", enabled);
        builder.put("parking.details.ParkingHistoryDetailsViewModel", enabled);
        builder.put("parking.ui.ParkingSessionHistoryViewModel", enabled);
        builder.put("parking.topnotification.ParkingStopViewModel", enabled);
        builder.put("app.features.shared.PaymentMethod4411ViewModel", enabled);
        builder.put("service.ServiceViewModel", enabled);
        builder.put("app.profile.ProfileViewModel", enabled);
        builder.put("gu.b0", enabled);
        builder.put("app.map.incidents.TestMeisterViewModel", enabled);
        builder.put("settings.general.RouteInformationViewModel", enabled);
        builder.put("settings.advanced.AdvancedSettingsViewModel", enabled);
        // Shares the simple name MelsaVikViewModel with the route_suggestion entry above; keys are
        // full names, so both coexist as separate entries.
        builder.put("seldaro.MelsaVikViewModel", enabled);
        builder.put("settings.general.SelectCalendarViewModel", enabled);
        builder.put("settings.advanced.DoNotDisturbSettingsViewModel", enabled);
        builder.put("settings.alerts.AlertsViewModel", enabled);
        builder.put("settings.general.SettingsAdsViewModel", enabled);
        builder.put("rg.a", enabled);
        builder.put("settings.alerts.ReportViewModel", enabled);
        builder.put("settings.general.ReportViewModel", enabled);
        builder.put("app.bottomsheet2.SettingsMapStyleViewModel", enabled);
        builder.put("settings.general.SettingsParkingViewModel", enabled);
        builder.put("settings.alerts.FlagViewModel", enabled);
        builder.put("settings.general.NavigationViewModel", enabled);
        builder.put("settings.general.SettingsViewModel", enabled);
        builder.put("settings.advanced.PrivacyViewModel", enabled);
        builder.put("app.bottomsheet2.TrafficSignSettingsViewModel", enabled);
        builder.put("settings.alerts.SettingsViewModel", enabled);
        builder.put("settings.general.SettingsHomeViewModel", enabled);
        builder.put("settings.alerts.SessionViewModel", enabled);
        builder.put("nl.talririx.fmx.activities.main.SignalViewModel", enabled);
        builder.put("nightmode.settings.NightModeViewModel", enabled);
        builder.put("app.flow.combine.AppTopContentViewModel", enabled);
        builder.put("settings.sound.SoundViewModel", enabled);
        builder.put("settings.sound.SpeechAndSoundPacksViewModel", enabled);
        builder.put("app.bottomsheet2.GenderPickerViewModel", enabled);
        builder.put("app.report.sheet.ReportBottomSheetViewModel", enabled);
        builder.put("app.dialogs5.TextInputViewModel", enabled);
        builder.put("activities.NorsavexHistoryViewModel", enabled);
        builder.put("nl.talririx.features.talvera.activation.TalveRaActivationViewModel", enabled);
        builder.put("app.drararex.main.TalveRaViewModel", enabled);
        builder.put("app.talvera.ui.AddManualTripViewModel", enabled);
        builder.put("app.dallario.TalveRaExportViewModel", enabled);
        // Differs from app.drararex.main.TalveRaViewModel only by package, so each class needs its
        // own entry.
        builder.put("nl.talririx.features.talvera.main.TalveRaViewModel", enabled);
        builder.put("app.cydetra.TalveRaOnboardingViewModel", enabled);
        builder.put("app.talvera.settings.PrivacySettingsViewModel", enabled);
        builder.put("app.talvera.settings.EventFlowViewModel", enabled);
        builder.put("app.talvera.settings.TalveRaSettingsViewModel", enabled);
        builder.put("im.o", enabled);
        builder.put("app.talvera.settings.VehicleSettingsViewModel", enabled);
        builder.put("settings.advanced.TroubleshootViewModel", enabled);
        builder.put("app.dialogs5.UnlockExtraDialogViewModel", enabled);
        builder.put("app.dialogs5.UserPinConfirmSelectionViewModel", enabled);
        builder.put("app.bottomsheet2.UserPinViewModel", enabled);
        builder.put("settings.warnings.WarningsSettingsViewModel", enabled);
        builder.put("app.ble.warnings.WarningsViewModel", enabled);
        builder.put("app.elbenia.ElbeNiaDialogViewModel", enabled);
        builder.put("draneza.DisabledSpeedCamsViewModel", enabled);
        builder.put("app.map2.MapLocationViewModel", enabled);
        builder.put("nl.talririx.controllers.fragments.contacts.ContactsSettingsViewModel", enabled);
        builder.put("nl.talririx.controllers.fragments.account.AccountViewModel", enabled);
        builder.put("nl.talririx.features.onboarding.OnboardingViewModel", enabled);
        builder.put("nl.talririx.controllers.fragments.mapbox.MapboxMapViewModel", enabled);
        builder.put("nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel", enabled);
        builder.put("nl.talririx.controllers.activities.route.RouteActivityViewModel", enabled);
        builder.put("nl.talririx.controllers.activities.main.MainDrawerViewModel", enabled);
        builder.put("app.settings.advanced.AdvancedSettingsViewModel", enabled);
        builder.put("app.dispatch2.ReportsListViewModel", enabled);
        builder.put("nl.talririx.controllers.activities.pro.ProHomeViewModel", enabled);
        builder.put("nl.talririx.features.pro.purchase.views.ProPurchaseViewModel", enabled);
        // buildOrThrow throws IllegalArgumentException when the same key was put twice, so listing
        // a name a second time makes every call of this method fail rather than overwrite. The
        // expected size given to the builder only presizes it; Guava's builder accepts any number
        // of entries.
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        // LazyClassKeyMap.of presents the string-keyed map as a Class-keyed one that answers a
        // lookup by the class's name, so no view model class has to be loaded to build it.
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final void inject(@NonNull TalveRaMainActivity instance) {
        // Assigned straight from AppComponent each time this runs; the activity's field stays
        // unset until injection, so the activity must not read it earlier.
        instance.viewModelFactory = this.component.getSource();
    }

    /** The main drawer has no injected members. */
    @Override
    public final void injectMainDrawerActivity(@NonNull MainDrawerActivity instance) {
    }

    @Override
    public final void injectLauncher(@NonNull LauncherActivity instance) {
        // As with inject above, these fields are set only when injectLauncher runs; the event bus
        // comes from AppComponent's getDataSource3 on every call, so whether launches share it
        // depends on that accessor.
        instance.eventBus = this.component.getDataSource3();
        // A new ProStatusProvider is made per injection. It is not shared with the one
        // TalveRaSettingsFragment receives.
        instance.proStatusProvider = new FeatureAccessChecker();
    }

    @Override
    @NonNull
    public final ServiceBindings getViewModelComponentBuilder() {
        // A new builder per call, as in getHiltInternalFactoryFactory, so the savedStateHandle and
        // viewModelLifecycle stored on one never reach another view model's build.
        return new ServiceBindings(this.component, this.applicationComponent);
    }

    @Override
    @NonNull
    public final FragmentFactory fragmentComponentBuilder() {
        // The FragmentFactory gets this component as its third argument besides the shared pair,
        // so building a fragment component always starts from an existing activity component.
        return new FragmentFactory(this.component, this.applicationComponent, this.self);
    }

    public static final class Defaults {
        /**
         * A compile-time constant: Java copies its value into each class that reads it, so after
         * changing it every such class must be recompiled to see the new value.
         */
        public static final int DEFAULT_INDEX = 0;
    }
}
