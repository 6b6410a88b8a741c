/*
 * Builds view models on request from the dependencies of one AppComponent. getHiltViewModelMap
 * pairs each ViewModelProvider2 field with a class-name string and wraps the pairs in a
 * LazyClassKeyMap, so a lookup by class finds the right provider. Calling get() on that provider
 * constructs a new model. get() divides the provider's index by 100 to choose one of two
 * when-switches, and the matching case reads the context, repositories, preferences and flags it
 * needs from the component. A provider's index, its case and its key string must agree, and the
 * only state this code writes is the static BriviNoDatabase.INSTANCE, which the companion helper
 * creates on first use.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.ViewModelLifecycle
import dagger.internal.LazyClassKeyMap
import androidx.room.Room
import app.account.AccountManager
import app.account.triphistory.TripHistoryDeviceRepository
import app.valmelix.data.BriviNoRepository
import app.featureflags.FeatureAccessChecker
import app.modules.CoreModule
import app.preferences.PreferencesRepository
import app.preferences2.AppPreferences
import stability.StabilityMarker as SettingsDefaults
import account.AccountService
import app.account.triphistory.TripHistoryDeviceRepository as NorsavexRepository
import app.di3.DefaultRetryGenerateTripsUseCase as TripDetailUseCase
import app.di3.AppDependencies as TalveRaMainUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.features.valmelix.model.BriviNoDatabase
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao
import nl.talririx.parking.di.ParkingModule_ProvideAccountRepositoryFactory
import nl.talririx.parking.di.ParkingModule_ProvideLocationRepositoryFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingAccountApiFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingLocationDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingZoneDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingZoneGeoHashDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideRunningSessionsObservableFactory
import nl.talririx.parking.di.ParkingModule_ProvideSessionDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideSessionDetailsDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideSessionRepositoryFactory
import nl.talririx.parking.di.ParkingModule_ProvideNorsavexSessionDaoFactory
import nl.talririx.parking.domain.bus.RunningParkingSessionObservable
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.repository.account.AccountRepository
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.parking.domain.repository.location.DefaultLocationRepository
import nl.talririx.parking.domain.repository.location.LocationRepository
import nl.talririx.parking.domain.repository.session.DefaultNorsavexSessionRepository
import nl.talririx.parking.domain.repository.session.SessionRepository
import nl.talririx.services.parking.Parking4411Service
import dagger.internal.Preconditions

/**
 * The constructor's component argument goes both into the component field and into every
 * provider's constructor, so owner.component and a provider's own component are the same object in
 * every case of get(). Each provider receives this while the outer object is still being
 * constructed; ViewModelProvider2 only stores that reference and reads owner.component inside
 * get().
 */
class ViewModelComponent(
    component: AppComponent,
    applicationComponent: ApplicationComponent,
    lifecycle: ViewModelLifecycle
) : ViewModelComponentBase() {
    /**
     * Declared before every provider field, this is the AppComponent the companion helpers reach
     * through owner.component; the providers were given the same object directly.
     */
    val component: AppComponent = component
    /**
     * The third argument is the case number that ViewModelProvider2.get() switches on. Indexes
     * must stay unique and contiguous from 0. The key registered for this field in a() must name
     * the class that case builds: index 0 builds rs.r and is registered under "about.AboutViewModel". Moving a
     * provider to another index without moving its case would make the key return a different
     * class.
     */
    val rsRProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 0)
    val rsV0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 1)
    /**
     * Index 2 builds Activate4411ViewModel from four dependencies, one of them a parking
     * AccountRepository that case 2 assembles from two parking APIs.
     */
    val yjAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 2)
    val ktGProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 3)
    val ktL0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 4)
    val utBProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 5)
    val juAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 6)
    val ktM0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 7)
    val ptCProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 8)
    val muAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 9)
    val ptJProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 10)
    val ngBProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 11)
    val ktC1Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 12)
    val ktK1Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 13)
    val mtMProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 14)
    val fkQProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 15)
    val tsJProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 16)
    val jvPProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 17)
    val g10HProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 18)
    val qjAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 19)
    val ktC2Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 20)
    val qjBProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 21)
    val qjCProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 22)
    /**
     * Index 23 builds DisabledCountriesViewModel, whose case relies on provideBriviNoRepository
     * having created the border-crossing database before it reads BriviNoDatabase.INSTANCE.
     */
    val uuVProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 23)
    val vuLProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 24)
    val kuBProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 25)
    val huCProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 26)
    val ptPProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 27)
    val qjEProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 28)
    val ptUProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 29)
    val huDProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 30)
    val tjIProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 31)
    val tjYProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 32)
    val luAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 33)
    val muKProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 34)
    /**
     * Index 35 builds FuelViewModel from source() and the sync manager alone; its case derives no
     * Application.
     */
    val fuelQProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 35)
    val ktL2Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 36)
    val muLProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 37)
    val yjDProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 38)
    val yjIProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 39)
    val xtCProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 40)
    /**
     * Index 41 builds the model with the most constructor arguments in the first switch, eight in
     * all. Its case can be the first caller of provideBriviNoRepository and so the one that
     * creates the border-crossing database.
     */
    val fmxMainB0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 41)
    val qjFProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 42)
    val qvO0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 43)
    val muMProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 44)
    val qsEProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 45)
    val kuDProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 46)
    val ktQ2Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 47)
    val jlBProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 48)
    val jlGProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 49)
    val huFProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 50)
    /**
     * Index 51 builds ParkingBottomSheetViewModel; its location repository comes ready-made from
     * component.locationRepository(), unlike case 52, which assembles one itself.
     */
    val vtX0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 51)
    /**
     * Index 52 assembles its parking location and session repositories inside its case from the
     * parking API and several DAOs, then adds a running-session observable.
     */
    val vtM1Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 52)
    val wtAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 53)
    val vtI2Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 54)
    val euK0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 55)
    val yjJProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 56)
    val zlAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 57)
    val wsWProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 58)
    val guB0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 59)
    val ctEProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 60)
    val muOProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 61)
    val huHProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 62)
    val cmAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 63)
    val muQProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 64)
    val huJProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 65)
    val iuCProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 66)
    val muVProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 67)
    val rgAProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 68)
    val iuQProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 69)
    val muI1Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 70)
    val ktP3Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 71)
    val muW1Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 72)
    val iuUProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 73)
    val muF2Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 74)
    val muL2Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 75)
    val huS0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 76)
    val ktE4Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 77)
    val iuB0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 78)
    val muF3Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 79)
    val iuF0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 80)
    /**
     * Index 81 builds the imported SignalViewModel, so its key string must be that class's full
     * name, "nl.talririx.fmx.activities.main.SignalViewModel", for a lookup by class to reach it.
     */
    val signalViewModelProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 81)
    val ovLProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 82)
    val zuIProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 83)
    val ouQ0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 84)
    val ouU0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 85)
    val ktP4Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 86)
    val psIProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 87)
    val ptD0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 88)
    val bkEProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 89)
    val activationKProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 90)
    val fmKProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 91)
    val g10ZProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 92)
    val gmNProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 93)
    /**
     * Index 94 builds the TalveRaViewModel in nl.talririx.features.talvera.main. The
     * TalveRaViewModel at index 91 lives in app.drararex.main and is a different class with its
     * own key.
     */
    val talveRaMainBProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 94)
    val lmXProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 95)
    val hmPProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 96)
    val hmRProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 97)
    val hmE0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 98)
    val imOProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 99)
    val hmT0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 100)
    val huZ0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 101)
    val ptN0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 102)
    val ptS0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 103)
    val ktS5Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 104)
    val quI0Provider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 105)
    /**
     * 113 is the highest index. A new provider takes
     * the next free index in the second group (index / 100 = 1): it needs a case in the second
     * switch of get(), one more entry in a(), and the size there raised by one.
     */
    val qjGProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 106)
    /** The settings screen's sound pack dialog and its disabled speed cams (SettingsActivity asks for both). */
    val elbeNiaDialogProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 107)
    /**
     * Index 108, like 107, passes the Application straight into the constructor, with no null
     * check in its case.
     */
    val disabledSpeedCamsProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 108)
    /** The main screen's map: its position and location state (MapFragment asks for it). */
    val mapLocationProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 109)
    /** The contacts settings screen (ContactsSettingsFragment asks for it): the destinations database. */
    val contactsSettingsProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 110)
    /** The account screen (AccountFragment asks for it): the destinations database and the Pro status. */
    val accountProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 148)
    /** The first-run onboarding's steps (OnboardingActivity and its fragments ask for it). */
    val onboardingStepsProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 111)
    /** The Mapbox-era map screen's lane guidance and alert offset (MapboxMapViewModel). */
    val mapboxMapProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 112)
    /** The parking register flow's payment step (ParkingRegisterActivity asks for it): the parking repository and preferences. */
    val parkingPaymentProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 113)
    /** The route screen's search and planning (RouteActivity and its fragments ask for it): contacts, then the suggestions. */
    val routeActivityProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 147)
    /** The main drawer (MainDrawerActivity asks for it): its trip, border-crossing, navigation and permission helpers. */
    val mainDrawerProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 149)
    /** The settings screen's Advanced page (SettingsAdvanced asks for it): pro status and the exit-alert switch. */
    val advancedSettingsProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 140)
    /** The reports list (ReportsListActivity asks for it): speed traps and traffic jams per country. */
    val reportsListProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 114)
    /** The pro home (ProHomeActivity asks for it) and the legacy pro purchase screen (ProPurchaseActivity): the Pro status. */
    val proHomeProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 170)
    /**
     * Index 171 and index 112 are the only cases in the second switch that never read
     * contextHolder. This one builds its model from a new ProStatus alone.
     */
    val proPurchaseProvider: ViewModelProvider2<ViewModel> = ViewModelProvider2(component, this, 171)

    /**
     * Builds a new map on every call. The provider objects are the same fields each time, but the
     * map and its LazyClassKeyMap wrapper are created again. Nothing here constructs a model: that
     * happens only when a caller looks up a provider and invokes get().
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
        // 114 must equal the number of builder.put calls below: it is the builder's expected size,
        // so adding or removing a provider means changing it.
        val builder = ImmutableMap.builderWithExpectedSize<String, dagger.internal.Provider<ViewModel>>(114)
        // Each key must be the fully qualified name of the class its provider's case constructs.
        // For example, rsRProvider has index 0, case 0 builds about.AboutViewModel, and its key is
        // that same string. A key naming another class would hand out a model of a different type
        // under that name.
        builder.put("about.AboutViewModel", rsRProvider)
        builder.put("about.AboutViewModel2", rsV0Provider)
        builder.put("app.features.shared.Activate4411ViewModel", yjAProvider)
        builder.put("app.bottomsheet2.AutoStartPermissionState", ktGProvider)
        builder.put("app.bottomsheet2.AppIconViewModel", ktL0Provider)
        builder.put("app.compose.focus.FocusModeViewModel", utBProvider)
        builder.put("ju.a", juAProvider)
        builder.put("app.bottomsheet2.BecomeProViewModel", ktM0Provider)
        builder.put("app.dialogs5.BluetoothDialogViewModel", ptCProvider)
        builder.put("settings.general.CalendarViewModel", muAProvider)
        builder.put("app.dialogs5.ConfirmationDialogViewModel", ptJProvider)
        builder.put("app.contacts2.ContactsViewModel", ngBProvider)
        builder.put("app.bottomsheet2.BottomSheetViewModel", ktC1Provider)
        builder.put("app.bottomsheet2.CountryPickerViewModel", ktK1Provider)
        builder.put("app.sheet.CustomWarningViewModel", mtMProvider)
        builder.put("app.dash.callbacks.DashOnboardingViewModel", fkQProvider)
        builder.put("app.dash.DashViewModel", tsJProvider)
        builder.put("nightmode.settings.DisplayViewModel", jvPProvider)
        builder.put("app.talvera.ui.EventViewModel", g10HProvider)
        builder.put("app.ble.warnings.BleDeviceInfoViewModel", qjAProvider)
        builder.put("app.bottomsheet2.CustomRouteBottomSheetViewModel", ktC2Provider)
        builder.put("app.ble.warnings.DeviceSettingsBatteryViewModel", qjBProvider)
        builder.put("app.ble.warnings.DeviceSettingsViewModel", qjCProvider)
        builder.put("app.settings.warnings.DisabledCountriesViewModel", uuVProvider)
        builder.put("app.autostart.AutoStartViewModel", vuLProvider)
        builder.put("app.dashboard2.RoadInfoViewModel", kuBProvider)
        builder.put("settings.advanced.AchievementSettingsViewModel", huCProvider)
        builder.put("app.dialogs5.EditBirthDateViewModel", ptPProvider)
        builder.put("app.ble.warnings.DeviceSettingsReportViewModel", qjEProvider)
        builder.put("app.dialogs5.EditUsernameViewModel", ptUProvider)
        builder.put("settings.advanced.ExtraSettingsViewModel", huDProvider)
        builder.put("app.ble.pairing.SessionViewModel", tjIProvider)
        builder.put("app.ble.pairing.AccountPairingViewModel", tjYProvider)
        builder.put("lu.a", luAProvider)
        builder.put("settings.general.LanguageSettingsViewModel", muKProvider)
        builder.put("nl.talririx.controllers.activities.fuel.FuelViewModel", fuelQProvider)
        builder.put("app.bottomsheet2.CustomRouteViewModel", ktL2Provider)
        builder.put("settings.general.MyVehicleViewModel", muLProvider)
        builder.put("app.features.shared.LicensePlate4411ViewModel", yjDProvider)
        builder.put("app.features.shared.LicensePlateManagementViewModel", yjIProvider)
        builder.put("app.parking.licenseplate.LicensePlateViewModel", xtCProvider)
        builder.put("nl.talririx.fmx.activities.main.MainViewModel", fmxMainB0Provider)
        builder.put("app.ble.warnings.PairedDevicesViewModel", qjFProvider)
        builder.put("nl.talririx.features.route_suggestion.MelsaVikViewModel", qvO0Provider)
        builder.put("settings.general.MapViewViewModel", muMProvider)
        builder.put("app.menu.MenuViewModel", qsEProvider)
        builder.put("smiley.SmileyViewModel", kuDProvider)
        builder.put("app.bottomsheet2.DeviceSettingsReportViewModel", ktQ2Provider)
        builder.put("features.onboarding.AccountViewModel", jlBProvider)
        builder.put("features.onboarding.OnboardingViewModel", jlGProvider)
        builder.put("settings.advanced.OverlaySettingsViewModel", huFProvider)
        builder.put("parking.ui.ParkingBottomSheetViewModel", vtX0Provider)
        builder.put("parking.ui.ParkingDetailsViewModel", vtM1Provider)
        builder.put("parking.details.ParkingHistoryDetailsViewModel", wtAProvider)
        builder.put("parking.ui.ParkingSessionHistoryViewModel", vtI2Provider)
        builder.put("parking.topnotification.ParkingStopViewModel", euK0Provider)
        builder.put("app.features.shared.PaymentMethod4411ViewModel", yjJProvider)
        builder.put("service.ServiceViewModel", zlAProvider)
        builder.put("app.profile.ProfileViewModel", wsWProvider)
        builder.put("gu.b0", guB0Provider)
        builder.put("app.map.incidents.TestMeisterViewModel", ctEProvider)
        builder.put("settings.general.RouteInformationViewModel", muOProvider)
        builder.put("settings.advanced.AdvancedSettingsViewModel", huHProvider)
        builder.put("seldaro.MelsaVikViewModel", cmAProvider)
        builder.put("settings.general.SelectCalendarViewModel", muQProvider)
        builder.put("settings.advanced.DoNotDisturbSettingsViewModel", huJProvider)
        builder.put("settings.alerts.AlertsViewModel", iuCProvider)
        builder.put("settings.general.SettingsAdsViewModel", muVProvider)
        builder.put("rg.a", rgAProvider)
        builder.put("settings.alerts.ReportViewModel", iuQProvider)
        builder.put("settings.general.ReportViewModel", muI1Provider)
        builder.put("app.bottomsheet2.SettingsMapStyleViewModel", ktP3Provider)
        builder.put("settings.general.SettingsParkingViewModel", muW1Provider)
        builder.put("settings.alerts.FlagViewModel", iuUProvider)
        builder.put("settings.general.NavigationViewModel", muF2Provider)
        builder.put("settings.general.SettingsViewModel", muL2Provider)
        builder.put("settings.advanced.PrivacyViewModel", huS0Provider)
        builder.put("app.bottomsheet2.TrafficSignSettingsViewModel", ktE4Provider)
        builder.put("settings.alerts.SettingsViewModel", iuB0Provider)
        builder.put("settings.general.SettingsHomeViewModel", muF3Provider)
        builder.put("settings.alerts.SessionViewModel", iuF0Provider)
        builder.put("nl.talririx.fmx.activities.main.SignalViewModel", signalViewModelProvider)
        builder.put("nightmode.settings.NightModeViewModel", ovLProvider)
        builder.put("app.flow.combine.AppTopContentViewModel", zuIProvider)
        builder.put("settings.sound.SoundViewModel", ouQ0Provider)
        builder.put("settings.sound.SpeechAndSoundPacksViewModel", ouU0Provider)
        builder.put("app.bottomsheet2.GenderPickerViewModel", ktP4Provider)
        builder.put("app.report.sheet.ReportBottomSheetViewModel", psIProvider)
        builder.put("app.dialogs5.TextInputViewModel", ptD0Provider)
        builder.put("activities.NorsavexHistoryViewModel", bkEProvider)
        builder.put("nl.talririx.features.talvera.activation.TalveRaActivationViewModel", activationKProvider)
        builder.put("app.drararex.main.TalveRaViewModel", fmKProvider)
        builder.put("app.talvera.ui.AddManualTripViewModel", g10ZProvider)
        builder.put("app.dallario.TalveRaExportViewModel", gmNProvider)
        builder.put("nl.talririx.features.talvera.main.TalveRaViewModel", talveRaMainBProvider)
        builder.put("app.cydetra.TalveRaOnboardingViewModel", lmXProvider)
        builder.put("app.talvera.settings.PrivacySettingsViewModel", hmPProvider)
        builder.put("app.talvera.settings.EventFlowViewModel", hmRProvider)
        builder.put("app.talvera.settings.TalveRaSettingsViewModel", hmE0Provider)
        builder.put("im.o", imOProvider)
        builder.put("app.talvera.settings.VehicleSettingsViewModel", hmT0Provider)
        builder.put("settings.advanced.TroubleshootViewModel", huZ0Provider)
        builder.put("app.dialogs5.UnlockExtraDialogViewModel", ptN0Provider)
        builder.put("app.dialogs5.UserPinConfirmSelectionViewModel", ptS0Provider)
        builder.put("app.bottomsheet2.UserPinViewModel", ktS5Provider)
        builder.put("settings.warnings.WarningsSettingsViewModel", quI0Provider)
        builder.put("app.ble.warnings.WarningsViewModel", qjGProvider)
        // The keys up to here follow provider indexes 0 to 106 in order. From here on they follow
        // field order instead, so indexes 107 to 110, 148, 111 to 113, 147, 149, 140, 114, 170 and
        // 171 appear in that sequence. The order of put calls does not affect lookups; only the
        // pairing of key and provider does.
        builder.put("app.elbenia.ElbeNiaDialogViewModel", elbeNiaDialogProvider)
        builder.put("draneza.DisabledSpeedCamsViewModel", disabledSpeedCamsProvider)
        builder.put("app.map2.MapLocationViewModel", mapLocationProvider)
        builder.put("nl.talririx.controllers.fragments.contacts.ContactsSettingsViewModel", contactsSettingsProvider)
        builder.put("nl.talririx.controllers.fragments.account.AccountViewModel", accountProvider)
        builder.put("nl.talririx.features.onboarding.OnboardingViewModel", onboardingStepsProvider)
        builder.put("nl.talririx.controllers.fragments.mapbox.MapboxMapViewModel", mapboxMapProvider)
        builder.put("nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel", parkingPaymentProvider)
        builder.put("nl.talririx.controllers.activities.route.RouteActivityViewModel", routeActivityProvider)
        builder.put("nl.talririx.controllers.activities.main.MainDrawerViewModel", mainDrawerProvider)
        builder.put("app.settings.advanced.AdvancedSettingsViewModel", advancedSettingsProvider)
        builder.put("app.dispatch2.ReportsListViewModel", reportsListProvider)
        builder.put("nl.talririx.controllers.activities.pro.ProHomeViewModel", proHomeProvider)
        builder.put("nl.talririx.features.pro.purchase.views.ProPurchaseViewModel", proPurchaseProvider)
        // buildOrThrow throws IllegalArgumentException if any key string was put twice, so no two
        // providers can share a key. Near-duplicates that differ only by package, such as
        // settings.general.ReportViewModel and settings.alerts.ReportViewModel, are distinct keys
        // and both stay.
        val map = builder.buildOrThrow()
        // LazyClassKeyMap keeps the keys as name strings and matches a lookup by Class against
        // them, so building the map does not need any model class loaded.
        return LazyClassKeyMap.of(map)
    }

    /**
     * Returns an empty map, so every model this component supplies comes from the providers
     * registered in getHiltViewModelMap, and none through an assisted entry.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
        return ImmutableMap.of()
    }

    /**
     * There is one instance per provider field, holding the component, the outer
     * ViewModelComponent and the case index, and nothing else. Because it keeps no reference to a
     * model it has built, each get() runs its case again and returns a new object; any reuse of a
     * model is up to the caller. Every field fixes T to ViewModel.
     */
    class ViewModelProvider2<T>(
        val component: AppComponent,
        val owner: ViewModelComponent,
        val index: Int,
    ) : dagger.internal.Provider<T> {
        /**
         * get() splits on index / 100 using integer division. 41 / 100 is 0 and runs the first
         * switch, 147 / 100 is 1 and runs the second, and 205 / 100 is 2, which throws
         * AssertionError(205) before anything is built. Inside a case, the arguments are gathered
         * in the order written, so a dependency that throws stops the build before the model's
         * constructor runs.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Indexes 0-99 and 100-112 are handled in separate switches.
            val group = index / 100
            // The second group is tested first. A group of 0 skips this whole block and continues
            // to the first switch below it.
            if (group != 0) {
                if (group != 1) {
                    // Only groups 0 and 1 have switches, so any index of 200 or more throws here
                    // with its own value.
                    throw AssertionError(index)
                }
                val model: ViewModel
                // This switch has cases for 100 to 114, 140, 147, 148, 149, 170 and 171. Any other
                // index from 100 to 199, such as 115 or 150, reaches the else branch and throws
                // AssertionError carrying that index. The textual position of a branch, such as
                // 148 between 110 and 111, does not affect which one runs, because each value
                // appears only once.
                when (index) {
                    100 -> {
                        // Cases 100 to 106 follow the first switch's pattern. They cast
                        // contextHolder.instance to Context, derive the Application from it, and
                        // pass it through checkNotNullFromProvides, which throws
                        // NullPointerException on null, before building anything else. A holder
                        // whose instance is not a Context makes the cast throw at this line.
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        // The trip history repository and the data source come from two separate
                        // component methods, called in that order and passed to the constructor
                        // after the Application.
                        val tripHistoryRepository = component.createTripHistoryRepository()
                        val talveRaDataSource = component.createTalveRaDataSource()
                        model = app.talvera.settings.VehicleSettingsViewModel(application, tripHistoryRepository, talveRaDataSource)
                    }
                    101 -> {
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        model = settings.advanced.TroubleshootViewModel(application)
                    }
                    102 -> {
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        model = app.dialogs5.UnlockExtraDialogViewModel(application)
                    }
                    103 -> {
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        model = app.dialogs5.UserPinConfirmSelectionViewModel(application)
                    }
                    104 -> {
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        // FeatureAccessChecker is constructed directly with no arguments, so each
                        // model that takes one, here and in the first switch, receives its own new
                        // instance.
                        val featureAccessChecker = FeatureAccessChecker()
                        model = app.bottomsheet2.UserPinViewModel(application, featureAccessChecker)
                    }
                    105 -> {
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        val source = component.source()
                        val featureFlags = component.featureFlags()
                        // WarningsSettingsViewModel takes source() and featureFlags() in the same
                        // order in which they are read on the two lines above.
                        model = settings.warnings.WarningsSettingsViewModel(application, source, featureFlags)
                    }
                    106 -> {
                        val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                        Preconditions.checkNotNullFromProvides(application)
                        model = app.ble.warnings.WarningsViewModel(application)
                    }
                    // From case 107 on, each case is a single expression. Where an Application is
                    // needed, it goes straight into the constructor without the
                    // checkNotNullFromProvides step that cases 100 to 106 perform.
                    107 -> model = app.elbenia.ElbeNiaDialogViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context))
                    108 -> model = draneza.DisabledSpeedCamsViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context))
                    // MapLocationViewModel gets a new AppPreferences wrapper around
                    // component.preferencesDataStore(). Cases 30, 71, 77 and 84 wrap that store
                    // the same way, while cases 43, 113 and 149 wrap it in PreferencesRepository
                    // instead.
                    109 -> model = app.map2.MapLocationViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context), AppPreferences(component.preferencesDataStore()))
                    // This case and case 148 read DestinationDatabase.getInstance with the raw
                    // held context rather than the Application; cases 11 and 58 instead build a
                    // DefaultDestinationRepository over that same context.
                    110 -> model = nl.talririx.controllers.fragments.contacts.ContactsSettingsViewModel(nl.talririx.fmcore.data.databases.DestinationDatabase.getInstance(component.contextHolder.instance as Context))
                    // Case 148 creates its own prostatus.ProStatus, as do cases 111, 147, 149,
                    // 140, 170 and 171. No two models therefore receive the same ProStatus object
                    // from this code.
                    148 -> model = nl.talririx.controllers.fragments.account.AccountViewModel(nl.talririx.fmcore.data.databases.DestinationDatabase.getInstance(component.contextHolder.instance as Context), prostatus.ProStatus())
                    111 -> model = nl.talririx.features.onboarding.OnboardingViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context), prostatus.ProStatus())
                    // The model in case 112 is built from a new sources.MapDataSource alone, so
                    // this case neither reads contextHolder nor derives an Application.
                    112 -> model = nl.talririx.controllers.fragments.mapbox.MapboxMapViewModel(sources.MapDataSource())
                    // ParkingRepository.getInstance is called here without the
                    // checkNotNullFromProvides that case 56 applies to the same call. The
                    // PreferencesRepository wraps component.preferencesDataStore(), as in case 43.
                    113 -> model = nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel(ParkingRepository.getInstance(component.contextHolder.instance as Context), PreferencesRepository(component.preferencesDataStore()))
                    147 -> {
                        val context = component.contextHolder.instance as Context
                        // The suggest service gets a starting location: LocationCache.lastLocation
                        // when it is set, otherwise the first entry of getRecentLocations(), and
                        // null when that list is empty too, because firstOrNull returns null for
                        // an empty list. For example, with no last location and recent locations
                        // [A, B], the service receives A.
                        val suggestService = app.suggest.SuggestClientFactory.createSuggestService(
                            context, app.location.cache.LocationCache.lastLocation ?: app.location.cache.LocationCache.getRecentLocations().firstOrNull()
                        )
                        // One ContactDestinationSource is built and used twice: once as the
                        // model's contact source, and once as the first argument of ChainedLookup,
                        // ahead of AppComponent.createProviderLookup(component). Both therefore
                        // hold the same contact object.
                        val contacts = app.contacts.ContactDestinationSource(context, app.contacts.DefaultContactAddressDataSource(context), suggestService, FeatureAccessChecker())
                        model = nl.talririx.controllers.activities.route.RouteActivityViewModel(
                            dagger.hilt.android.internal.Contexts.getApplication(context), contacts,
                            app.lookup.ChainedLookup(contacts, AppComponent.createProviderLookup(component)), prostatus.ProStatus()
                        )
                    }
                    149 -> {
                        val context = component.contextHolder.instance as Context
                        // createTalveRaDataSource is called once for TalveRaMainUseCase and again
                        // for TripDetailUseCase, so the two use cases hold separate data sources.
                        // Both run on Dispatchers.Default. The vehicle profile repository goes in
                        // without the null check that case 94 applies.
                        val activated = TalveRaMainUseCase(context, component.createTalveRaDataSource(), vehicle.profile.VehicleProfileRepository.getInstance(context), Dispatchers.Default)
                        // The retry use case takes its trip history from
                        // tripHistoryRepositoryProvider.get(), the same route case 99 uses for its
                        // use case, rather than createTripHistoryRepository().
                        val retry = TripDetailUseCase(component.createTalveRaDataSource(), component.tripHistoryRepositoryProvider.get(), Dispatchers.Default)
                        // provideBriviNoRepository(owner) here can be the call that first creates
                        // the border-crossing database, just as in cases 23 and 41. The commute
                        // repository and the permissions manager also come from the component.
                        model = nl.talririx.controllers.activities.main.MainDrawerViewModel(
                            dagger.hilt.android.internal.Contexts.getApplication(context), activated, provideBriviNoRepository(owner),
                            PreferencesRepository(component.preferencesDataStore()), component.commuteRepositoryProvider.get(), component.permissionsManager(), prostatus.ProStatus(), retry
                        )
                    }
                    // Case 140 builds the AdvancedSettingsViewModel from package
                    // app.settings.advanced. That is a different class from the settings.advanced
                    // one that case 62 builds, and each has its own key.
                    140 -> model = app.settings.advanced.AdvancedSettingsViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context), prostatus.ProStatus(), component.source())
                    114 -> model = app.dispatch2.ReportsListViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context))
                    // ProHomeViewModel takes the Application and a new ProStatus; case 171 below
                    // passes only a ProStatus.
                    170 -> model = nl.talririx.controllers.activities.pro.ProHomeViewModel(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context), prostatus.ProStatus())
                    171 -> model = nl.talririx.features.pro.purchase.views.ProPurchaseViewModel(prostatus.ProStatus())
                    else -> throw AssertionError(index)
                }
                // The cast to T is unchecked because of type erasure, so it never fails at this
                // line. Every field declares T as ViewModel, which model already is.
                return model as T
            }
            // This is the first group, indexes 0 to 99. Most cases start by turning the held
            // context into an Application and passing it to Preconditions.checkNotNull before building anything else.
            // Cases 14, 18, 31, 35, 39, 40, 52, 53, 54, 57, 62, 71, 77 and 96 skip that step and
            // do not read contextHolder here.
            val model: ViewModel
            // Every index from 0 to 99 has a case here. A negative index also reaches this switch,
            // since integer division rounds toward zero (for example -5 / 100 is 0), and it then
            // throws AssertionError from the else branch.
            when (index) {
                0 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = about.AboutViewModel(application)
                }
                1 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    // Unlike case 0, this model also receives component.source(), which is read
                    // after the Application has passed its null check.
                    model = about.AboutViewModel2(application, source)
                }
                2 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    // The account repository is built from two parking APIs, passed in this order:
                    // component.createParkingApi(), and the parking account API that the factory
                    // builds from the raw held context.
                    val repository: AccountRepository = ParkingModule_ProvideAccountRepositoryFactory.provideAccountRepository(
                        component.createParkingApi(),
                        ParkingModule_ProvideParkingAccountApiFactory.provideParkingAccountApi(component.contextHolder.instance as Context),
                    )
                    // The sync manager comes from the static AppComponent.getSyncManager with the
                    // component as its argument. Cases 3, 35, 41, 51, 59, 79 and 89 call it the
                    // same way.
                    val syncManager = AppComponent.getSyncManager(component)
                    model = app.features.shared.Activate4411ViewModel(application, source, repository, syncManager)
                }
                3 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val syncManager = AppComponent.getSyncManager(component)
                    model = app.bottomsheet2.AutoStartPermissionState(application)
                }
                4 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    model = app.bottomsheet2.AppIconViewModel(application, featureAccessChecker)
                }
                5 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureFlags = component.featureFlags()
                    model = app.compose.focus.FocusModeViewModel(application, featureFlags)
                }
                6 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val featureFlags = component.featureFlags()
                    model = ju.a(application, featureAccessChecker, featureFlags)
                }
                7 -> {
                    // The Application is only checked for null here and is not passed on, because
                    // BecomeProViewModel is constructed with no arguments.
                    Preconditions.checkNotNullFromProvides(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context))
                    model = app.bottomsheet2.BecomeProViewModel()
                    val stateFlow = MutableStateFlow(app.bottomsheet2.BecomeProViewModel.BecomeProBottomSheetStatus())
                    val value = stateFlow.value as app.bottomsheet2.BecomeProViewModel.BecomeProBottomSheetStatus
                    val state = app.bottomsheet2.BecomeProViewModel.BecomeProState.Default
                    stateFlow.tryEmit(app.bottomsheet2.BecomeProViewModel.BecomeProBottomSheetStatus(state))
                }
                8 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.dialogs5.BluetoothDialogViewModel(application)
                }
                9 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val coreModule = CoreModule
                    model = settings.general.CalendarViewModel(application)
                }
                10 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.dialogs5.ConfirmationDialogViewModel(application)
                }
                11 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val coreModule = CoreModule
                    val context = component.contextHolder.instance as Context
                    // DefaultDestinationRepository is constructed from the held context as it is,
                    // not from the Application, and a new one is made on each build. Case 58 does
                    // the same.
                    val destinationRepository = DefaultDestinationRepository(context)
                    model = app.contacts2.ContactsViewModel(application, destinationRepository)
                }
                12 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.bottomsheet2.BottomSheetViewModel(application)
                }
                13 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.bottomsheet2.CountryPickerViewModel(application)
                }
                // CustomWarningViewModel takes no arguments, so this case reads nothing from the
                // component.
                14 -> model = app.sheet.CustomWarningViewModel()
                15 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    // provideNorsavexRepository runs on each get() and returns a new
                    // NorsavexRepository each time. Index 98 uses the same helper.
                    val norsavexRepository = provideNorsavexRepository(owner)
                    model = app.dash.callbacks.DashOnboardingViewModel(application, source, norsavexRepository)
                }
                16 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    model = app.dash.DashViewModel(application, source)
                }
                17 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    model = nightmode.settings.DisplayViewModel(application, featureAccessChecker)
                }
                18 -> {
                    // Only the destination lookup is passed in; no Application is derived for this
                    // model.
                    val locationService = AppComponent.createProviderLookup(component)
                    model = app.talvera.ui.EventViewModel(locationService)
                }
                19 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.ble.warnings.BleDeviceInfoViewModel(application)
                }
                20 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.bottomsheet2.CustomRouteBottomSheetViewModel(application)
                }
                21 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.ble.warnings.DeviceSettingsBatteryViewModel(application)
                }
                22 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    model = app.ble.warnings.DeviceSettingsViewModel(application, source)
                }
                23 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    // This model shares the border-crossing database with index 41 through
                    // BriviNoDatabase.INSTANCE.
                    val briviNoRepository = provideBriviNoRepository(owner)
                    // The helper call on the line above is what makes INSTANCE non-null on first
                    // use: it creates the database when INSTANCE is null. The !! on this line
                    // therefore holds even when this case runs before any other border-crossing
                    // caller. The model receives a CountryListHolder built over that database's
                    // DAO.
                    model = app.settings.warnings.DisabledCountriesViewModel(application, app.countries.inject.CountryListHolder(BriviNoDatabase.INSTANCE!!.briviNoDao()))
                }
                24 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.autostart.AutoStartViewModel(application)
                }
                25 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    model = app.dashboard2.RoadInfoViewModel(application, featureAccessChecker)
                }
                26 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.advanced.AchievementSettingsViewModel(application)
                }
                27 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.dialogs5.EditBirthDateViewModel(application)
                }
                28 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.ble.warnings.DeviceSettingsReportViewModel(application)
                }
                29 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.dialogs5.EditUsernameViewModel(application)
                }
                30 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val store: DataStore<Preferences> = component.preferencesDataStore()
                    val preferences = AppPreferences(store)
                    val source = component.source()
                    // Three values reach this model in order: the Application, a new
                    // AppPreferences over the preferences DataStore, and source().
                    model = settings.advanced.ExtraSettingsViewModel(application, preferences, source)
                }
                31 -> {
                    val source = component.source()
                    // This SessionViewModel, in app.ble.pairing, receives only source(). It is a
                    // different class from settings.alerts.SessionViewModel at index 80, which
                    // also takes the Application.
                    model = app.ble.pairing.SessionViewModel(source)
                }
                32 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    model = app.ble.pairing.AccountPairingViewModel(application, featureAccessChecker)
                }
                33 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureFlags = component.featureFlags()
                    model = lu.a(application, featureFlags)
                }
                34 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.general.LanguageSettingsViewModel(application)
                }
                35 -> {
                    val source = component.source()
                    val syncManager = AppComponent.getSyncManager(component)
                    // No Application is derived in this case; the model receives only the source
                    // and the sync manager.
                    model = nl.talririx.controllers.activities.fuel.FuelViewModel(source, syncManager)
                }
                36 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.bottomsheet2.CustomRouteViewModel(application)
                }
                37 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.general.MyVehicleViewModel(application)
                }
                38 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    // The license plate and customer repositories come from static AppComponent
                    // factories that take the component. Cases 39, 40, 45, 51 and 52 call the same
                    // pair, though 45 and 52 create the customer repository first.
                    val licensePlateRepository: LicensePlateRepository = AppComponent.createLicensePlateRepository(component)
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    model = app.features.shared.LicensePlate4411ViewModel(application, licensePlateRepository, customerRepository)
                }
                39 -> {
                    val licensePlateRepository: LicensePlateRepository = AppComponent.createLicensePlateRepository(component)
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    // Cases 39 and 40 build two different classes from the same two repositories,
                    // and neither derives an Application.
                    model = app.features.shared.LicensePlateManagementViewModel(licensePlateRepository, customerRepository)
                }
                40 -> {
                    val licensePlateRepository: LicensePlateRepository = AppComponent.createLicensePlateRepository(component)
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    model = app.parking.licenseplate.LicensePlateViewModel(licensePlateRepository, customerRepository)
                }
                41 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    // The eight constructor arguments are gathered in the order in which they are
                    // passed. provideBriviNoRepository runs among them and creates the shared
                    // database if neither case 23 nor case 149 has done so yet.
                    val chainedLookup = component.chainedLookup()
                    val locationService = AppComponent.getLocationService(component)
                    val featureAccessChecker = FeatureAccessChecker()
                    val source = component.source()
                    val syncManager = AppComponent.getSyncManager(component)
                    val briviNoRepository = provideBriviNoRepository(owner)
                    val featureFlags = component.featureFlags()
                    model = nl.talririx.fmx.activities.main.MainViewModel(
                        application,
                        chainedLookup,
                        locationService,
                        featureAccessChecker,
                        source,
                        syncManager,
                        briviNoRepository,
                        featureFlags,
                    )
                }
                42 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.ble.warnings.PairedDevicesViewModel(application)
                }
                43 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val store: DataStore<Preferences> = component.preferencesDataStore()
                    val preferences = PreferencesRepository(store)
                    // This MelsaVikViewModel, in nl.talririx.features.route_suggestion, shares its
                    // simple name with seldaro.MelsaVikViewModel at index 63. Each has its own
                    // key, and this one receives a PreferencesRepository where that one receives
                    // source().
                    model = nl.talririx.features.route_suggestion.MelsaVikViewModel(application, preferences)
                }
                44 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val featureFlags = component.featureFlags()
                    model = settings.general.MapViewViewModel(application, featureAccessChecker, featureFlags)
                }
                45 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    val licensePlateRepository: LicensePlateRepository = AppComponent.createLicensePlateRepository(component)
                    // MenuViewModel takes the customer repository before the license plate
                    // repository, the reverse of cases 38 to 40, and the locals above are created
                    // in that same order.
                    model = app.menu.MenuViewModel(application, source, customerRepository, licensePlateRepository)
                }
                46 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = smiley.SmileyViewModel(application)
                }
                47 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.bottomsheet2.DeviceSettingsReportViewModel(application)
                }
                48 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val context = component.contextHolder.instance as Context
                    // Process-level objects are fetched through getInstance rather than
                    // constructed per call: AccountManager here, Parking4411Service in 55,
                    // ParkingRepository in 56 and VehicleProfileRepository in 94. Each result
                    // goes through Preconditions.checkNotNull before the model receives it.
                    val accountManager = AccountManager.getInstance(context)
                    Preconditions.checkNotNullFromProvides(accountManager)
                    val source = component.source()
                    model = features.onboarding.AccountViewModel(application, accountManager, source)
                }
                49 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val source = component.source()
                    model = features.onboarding.OnboardingViewModel(application, featureAccessChecker, source)
                }
                50 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureFlags = component.featureFlags()
                    model = settings.advanced.OverlaySettingsViewModel(application, featureFlags)
                }
                51 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val syncManager = AppComponent.getSyncManager(component)
                    val licensePlateRepository: LicensePlateRepository = AppComponent.createLicensePlateRepository(component)
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    // component.locationRepository() is typed as DefaultLocationRepository. Case
                    // 52 instead builds a LocationRepository through the ParkingModule factory.
                    val locationRepository: DefaultLocationRepository = component.locationRepository()
                    model = parking.ui.ParkingBottomSheetViewModel(application, syncManager, licensePlateRepository, customerRepository, locationRepository)
                }
                52 -> {
                    // The location repository is assembled from the parking API and three DAOs,
                    // each DAO taken from a separate component.database() call.
                    val locationRepository: LocationRepository = ParkingModule_ProvideLocationRepositoryFactory.provideLocationRepository(
                        component.createParkingApi(),
                        ParkingModule_ProvideParkingZoneDaoFactory.provideParkingZoneDao(component.database()),
                        ParkingModule_ProvideParkingLocationDaoFactory.provideParkingLocationDao(component.database()),
                        ParkingModule_ProvideParkingZoneGeoHashDaoFactory.provideParkingZoneGeoHashDao(component.database()),
                    )
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    val licensePlateRepository: LicensePlateRepository = AppComponent.createLicensePlateRepository(component)
                    // The session repository is built from the parking API, the session DAO, the
                    // database itself and the session-details DAO. Cases 53 and 54 repeat the same
                    // four-argument construction, each making its own repository.
                    val sessionRepository: SessionRepository = ParkingModule_ProvideSessionRepositoryFactory.provideSessionRepository(
                        component.createParkingApi(),
                        ParkingModule_ProvideSessionDaoFactory.provideSessionDao(component.database()),
                        component.database(),
                        ParkingModule_ProvideSessionDetailsDaoFactory.provideSessionDetailsDao(component.database()),
                    )
                    // The running-session observable is built from component.sessionRepository(),
                    // not from the sessionRepository created just above. The model therefore
                    // receives session repository objects obtained by two different routes.
                    val observable: RunningParkingSessionObservable =
                        ParkingModule_ProvideRunningSessionsObservableFactory.provideRunningSessionsObservable(component.sessionRepository())
                    model = parking.ui.ParkingDetailsViewModel(locationRepository, customerRepository, licensePlateRepository, sessionRepository, observable)
                }
                53 -> {
                    val sessionRepository: SessionRepository = ParkingModule_ProvideSessionRepositoryFactory.provideSessionRepository(
                        component.createParkingApi(),
                        ParkingModule_ProvideSessionDaoFactory.provideSessionDao(component.database()),
                        component.database(),
                        ParkingModule_ProvideSessionDetailsDaoFactory.provideSessionDetailsDao(component.database()),
                    )
                    model = parking.details.ParkingHistoryDetailsViewModel(sessionRepository)
                }
                54 -> {
                    val sessionRepository: SessionRepository = ParkingModule_ProvideSessionRepositoryFactory.provideSessionRepository(
                        component.createParkingApi(),
                        ParkingModule_ProvideSessionDaoFactory.provideSessionDao(component.database()),
                        component.database(),
                        ParkingModule_ProvideSessionDetailsDaoFactory.provideSessionDetailsDao(component.database()),
                    )
                    model = parking.ui.ParkingSessionHistoryViewModel(sessionRepository)
                }
                55 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    // owner.component is the same AppComponent as component, so this is the
                    // context that getApplication used above. Parking4411Service.getInstance is
                    // checked for null before the model receives it.
                    val context = owner.component.contextHolder.instance as Context
                    val service: Parking4411Service = Parking4411Service.getInstance(context)
                    Preconditions.checkNotNullFromProvides(service)
                    model = parking.topnotification.ParkingStopViewModel(application, service)
                }
                56 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    val customerRepository: CustomerRepository = AppComponent.createCustomerRepository(component)
                    val context = owner.component.contextHolder.instance as Context
                    // This getInstance call is also made in case 113, where its result is not
                    // null-checked.
                    val parkingRepository: ParkingRepository = ParkingRepository.getInstance(context)
                    Preconditions.checkNotNullFromProvides(parkingRepository)
                    model = app.features.shared.PaymentMethod4411ViewModel(application, source, customerRepository, parkingRepository)
                }
                57 -> {
                    val featureAccessChecker = FeatureAccessChecker()
                    model = service.ServiceViewModel(featureAccessChecker)
                }
                58 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val context = component.contextHolder.instance as Context
                    val destinationRepository = DefaultDestinationRepository(context)
                    model = app.profile.ProfileViewModel(application, destinationRepository)
                }
                59 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val syncManager = AppComponent.getSyncManager(component)
                    model = gu.b0(application, syncManager)
                }
                60 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.map.incidents.TestMeisterViewModel(application)
                }
                61 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val featureFlags = component.featureFlags()
                    model = settings.general.RouteInformationViewModel(application, featureAccessChecker, featureFlags)
                }
                62 -> {
                    val source = component.source()
                    model = settings.advanced.AdvancedSettingsViewModel(source)
                }
                63 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    model = seldaro.MelsaVikViewModel(application, source)
                }
                64 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.general.SelectCalendarViewModel(application)
                }
                65 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.advanced.DoNotDisturbSettingsViewModel(application)
                }
                66 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.alerts.AlertsViewModel(application)
                }
                67 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureFlags = component.featureFlags()
                    model = settings.general.SettingsAdsViewModel(application, featureFlags)
                }
                68 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val source = component.source()
                    model = rg.a(application, featureAccessChecker, source)
                }
                69 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val coreModule = CoreModule
                    model = settings.alerts.ReportViewModel(application)
                }
                70 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    val featureFlags = component.featureFlags()
                    model = settings.general.ReportViewModel(application, source, featureFlags)
                }
                71 -> {
                    val store: DataStore<Preferences> = component.preferencesDataStore()
                    val preferences = AppPreferences(store)
                    model = app.bottomsheet2.SettingsMapStyleViewModel(preferences)
                }
                72 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.general.SettingsParkingViewModel(application)
                }
                73 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    model = settings.alerts.FlagViewModel(application, source)
                }
                74 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val coreModule = CoreModule
                    val source = component.source()
                    val settingsDefaults = SettingsDefaults()
                    model = settings.general.NavigationViewModel(application, featureAccessChecker, source, settingsDefaults)
                }
                75 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.general.SettingsViewModel(application)
                }
                76 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.advanced.PrivacyViewModel(application)
                }
                77 -> {
                    val store: DataStore<Preferences> = component.preferencesDataStore()
                    val preferences = AppPreferences(store)
                    model = app.bottomsheet2.TrafficSignSettingsViewModel(preferences)
                }
                78 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.alerts.SettingsViewModel(application)
                }
                79 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val featureAccessChecker = FeatureAccessChecker()
                    val source = component.source()
                    val coreModule = CoreModule
                    val syncManager = AppComponent.getSyncManager(component)
                    model = settings.general.SettingsHomeViewModel(application, featureAccessChecker, source, syncManager)
                }
                80 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val source = component.source()
                    model = settings.alerts.SessionViewModel(application, source)
                }
                81 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = SignalViewModel(application)
                }
                82 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = nightmode.settings.NightModeViewModel(application)
                }
                83 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.flow.combine.AppTopContentViewModel(application)
                }
                84 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val store: DataStore<Preferences> = component.preferencesDataStore()
                    val preferences = AppPreferences(store)
                    val source = component.source()
                    val featureFlags = component.featureFlags()
                    // The same source object reaches the model twice: once directly, and once
                    // inside a new audio.SoundRepository.
                    model = settings.sound.SoundViewModel(application, preferences, source, audio.SoundRepository(source))
                }
                85 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = settings.sound.SpeechAndSoundPacksViewModel(application)
                }
                86 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.bottomsheet2.GenderPickerViewModel(application)
                }
                87 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.report.sheet.ReportBottomSheetViewModel(application)
                }
                88 -> {
                    Preconditions.checkNotNullFromProvides(dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context))
                    // As in case 7, the Application is only null-checked; TextInputViewModel is
                    // constructed with no arguments.
                    model = app.dialogs5.TextInputViewModel()
                    MutableStateFlow(app.dialogs5.TextInputViewModel.TextInputUIState())
                }
                89 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val syncManager = AppComponent.getSyncManager(component)
                    val companion = DefaultNorsavexSessionRepository.Companion
                    val ownerComponent = owner.component
                    // The parking API, database and norsavex-session DAO all come from
                    // owner.component. The repository is constructed directly from them instead of
                    // through a ParkingModule repository factory.
                    val service: ParkingApiService = ownerComponent.createParkingApi()
                    val database: ParkingDatabase = ownerComponent.database()
                    val dao: NorsavexSessionDao = ParkingModule_ProvideNorsavexSessionDaoFactory.provideNorsavexSessionDao(ownerComponent.database())
                    // The repository receives the database and, separately, a DAO taken from a
                    // second database() call. A new repository is built on each get().
                    val repository = DefaultNorsavexSessionRepository(service, database, dao)
                    model = activities.NorsavexHistoryViewModel(application, syncManager, repository)
                }
                90 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val talveRaDataSource = component.createTalveRaDataSource()
                    // Cases 90, 91 and 93 each pass the Application and one data source from
                    // createTalveRaDataSource() to their model.
                    model = nl.talririx.features.talvera.activation.TalveRaActivationViewModel(application, talveRaDataSource)
                }
                91 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val talveRaDataSource = component.createTalveRaDataSource()
                    model = app.drararex.main.TalveRaViewModel(application, talveRaDataSource)
                }
                92 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val talveRaDataSource = component.createTalveRaDataSource()
                    val tripHistoryRepository = component.createTripHistoryRepository()
                    // Named arguments bind the trip history repository to tripRepository and the
                    // data source to routeCalculator, so the order in which the two are created
                    // above need not match the constructor's parameter order.
                    model = app.talvera.ui.AddManualTripViewModel(application, tripRepository = tripHistoryRepository, routeCalculator = talveRaDataSource)
                }
                93 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val talveRaDataSource = component.createTalveRaDataSource()
                    model = app.dallario.TalveRaExportViewModel(application, talveRaDataSource)
                }
                94 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val ownerComponent = owner.component
                    val context = ownerComponent.contextHolder.instance as Context
                    val talveRaDataSource = ownerComponent.createTalveRaDataSource()
                    // The context is cast twice from the same holder, once for the use case and
                    // once for VehicleProfileRepository.getInstance, so both receive the same
                    // Context object.
                    val deviceContext = ownerComponent.contextHolder.instance as Context
                    val deviceRepository = vehicle.profile.VehicleProfileRepository.getInstance(deviceContext)
                    Preconditions.checkNotNullFromProvides(deviceRepository)
                    // The dispatcher is read from Dispatchers.Default on each call and goes only to the use
                    // case. Case 99 does the same.
                    val dispatcher = Dispatchers.Default
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    // TalveRaMainUseCase receives the context, data source, vehicle profile
                    // repository and dispatcher, in the same order that case 149 uses.
                    val useCase = TalveRaMainUseCase(context, talveRaDataSource, deviceRepository, dispatcher)
                    // component and ownerComponent are the same object, so mixing them within this
                    // case does not change which dependencies the model receives.
                    val tripHistoryRepository = component.createTripHistoryRepository()
                    val source = component.source()
                    model = nl.talririx.features.talvera.main.TalveRaViewModel(application, useCase, tripHistoryRepository, source)
                }
                95 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val talveRaDataSource = component.createTalveRaDataSource()
                    val tripHistoryRepository = component.createTripHistoryRepository()
                    model = app.cydetra.TalveRaOnboardingViewModel(application, tripHistoryRepository, talveRaDataSource)
                }
                96 -> {
                    val talveRaDataSource = component.createTalveRaDataSource()
                    // PrivacySettingsViewModel in app.talvera.settings takes only a data source,
                    // so this case neither reads the context nor derives an Application. Its key
                    // differs from that of settings.advanced.PrivacyViewModel at index 76.
                    model = app.talvera.settings.PrivacySettingsViewModel(talveRaDataSource)
                }
                97 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    model = app.talvera.settings.EventFlowViewModel(application)
                }
                98 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val norsavexRepository = provideNorsavexRepository(owner)
                    // The repository comes from the same helper as in case 15, but each call
                    // returns a new NorsavexRepository.
                    model = app.talvera.settings.TalveRaSettingsViewModel(application, norsavexRepository)
                }
                99 -> {
                    val application: Application = dagger.hilt.android.internal.Contexts.getApplication(component.contextHolder.instance as Context)
                    Preconditions.checkNotNullFromProvides(application)
                    val talveRaDataSource = component.createTalveRaDataSource()
                    // The model and its TripDetailUseCase each receive a data source from a
                    // separate createTalveRaDataSource() call.
                    val detailDataSource = component.createTalveRaDataSource()
                    // Trip history reaches this case by two routes: the use case gets
                    // tripHistoryRepositoryProvider.get(), while the model gets a separate
                    // createTripHistoryRepository() result.
                    val tripHistory = component.tripHistoryRepositoryProvider.get()
                    val dispatcher = Dispatchers.Default
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    val useCase = TripDetailUseCase(detailDataSource, tripHistory, dispatcher)
                    val tripHistoryRepository = component.createTripHistoryRepository()
                    model = im.o(application, talveRaDataSource, useCase, tripHistoryRepository)
                }
                else -> throw AssertionError(index)
            }
            return model as T
        }
    }

    /**
     * DEFAULT_INDEX holds 0, the index that rsRProvider passes, which selects the first case of
     * the first switch.
     */
    object ViewModelIndex {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Both helpers are static and take the owner only to reach owner.component. The norsavex
     * helper is called from cases 15 and 98, and the border-crossing helper from cases 23, 41 and
     * 149.
     */
    companion object {
        @JvmStatic
        fun provideNorsavexRepository(owner: ViewModelComponent): NorsavexRepository {
            val component = owner.component
            return NorsavexRepository(
                AccountService.createDefault(component.contextHolder.instance as Context),
                component.source(),
                component.contextHolder.instance as Context,
            )
        }

        @JvmStatic
        fun provideBriviNoRepository(owner: ViewModelComponent): BriviNoRepository {
            val context = owner.component.contextHolder.instance as Context
            // The first caller creates the database and later callers reuse the static INSTANCE.
            // Every border-crossing repository handed out by this helper therefore reads the same
            // Room database, stored under the name "briviNo". Cases 23 and 41 both come
            // through here, so whichever of them is built first pays the cost of creating it.
            if (BriviNoDatabase.INSTANCE == null) {
                // Room receives context.applicationContext, so the static INSTANCE, which outlives
                // every model, holds only the application context and never the Context that the
                // holder holds.
                val applicationContext = context.applicationContext
                BriviNoDatabase.INSTANCE = Room.databaseBuilder(
                    applicationContext,
                    BriviNoDatabase::class.java,
                    "briviNo",
                ).build()
            }
            // The elvis branch throws UninitializedPropertyAccessException only if INSTANCE is
            // null when read at this line.
            val database = BriviNoDatabase.INSTANCE
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            // Each call returns a new BriviNoRepository, but always over the DAO of the one
            // shared database.
            val dao = database.briviNoDao()
            // checkNotNullFromProvides throws NullPointerException if briviNoDao() returned null,
            // so a repository is never built over a missing DAO.
            Preconditions.checkNotNullFromProvides(dao)
            return BriviNoRepository(dao)
        }
    }
}
