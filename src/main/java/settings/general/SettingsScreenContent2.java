/*
 * Content lambda of the settings screen that hosts the settings navigation graph in a NavHost and
 * then applies one-shot launch requests from a Bundle. The four transition lambdas are remembered
 * once. The SettingsNavGraph builder is rebuilt only when any of the 17 captured objects it takes
 * changes identity. After the NavHost call, each true flag in the Bundle records a destination in
 * SettingsHomeViewModel and navigates the controller to the matching route, some flags pushing the
 * advanced route first. Finally the home view model's launch parameters are set to null.
 */
package settings.general;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import animations.PopEnterTransitionLambda;
import app.autostart.AutoStartViewModel;
import app.bottomsheet2.AppIconViewModel;
import app.bottomsheet2.CustomRouteBottomSheetViewModel;
import app.bottomsheet2.CustomRouteViewModel;
import app.bottomsheet2.SettingsMapStyleViewModel;
import app.bottomsheet2.TrafficSignSettingsViewModel;
import app.bottomsheet2.UserPinViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.UnlockExtraDialogViewModel;
import app.navigation4.SettingsDestination;
import app.settings.warnings.DisabledCountriesViewModel;
import app.elbenia.ElbeNiaDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import motion.PopExitTransitionLambda;
import navigation.SettingsGraphNavigationKt;
import draneza.DisabledSpeedCamsViewModel;
import settings.advanced.ExtraSettingsViewModel;
import settings.warnings.WarningsSettingsViewModel;
import transitions.ExitTransitionLambda;

public final class SettingsScreenContent2 implements Function2
{
    public final NavHostController $navController;
    /**
     * Gets a navigateTo call with each destination before the matching controller navigation, and
     * holds the settingsScreenLaunchParameters state cleared after launch handling.
     */
    public final SettingsHomeViewModel $settingsEvents;
    public final WarningsSettingsViewModel $settingsRepository;
    public final ElbeNiaDialogViewModel $preferences;
    public final CustomRouteViewModel $analytics;
    public final UserPinViewModel $navigator;
    public final ExtraSettingsViewModel $featureFlags;
    public final ConfirmationDialogViewModel $dialogState;
    public final UnlockExtraDialogViewModel $locationState;
    public final CustomRouteBottomSheetViewModel $userState;
    public final TrafficSignSettingsViewModel $permissions;
    public final SettingsMapStyleViewModel $sessionState;
    public final AppIconViewModel $adsState;
    public final DisabledCountriesViewModel $parkingState;
    public final DisabledSpeedCamsViewModel $reportState;
    public final AutoStartViewModel $autoStartState;
    public final Context $context;
    /**
     * Launch parameters read on every run of this lambda; null means there is no pending request,
     * and the whole jump block is skipped.
     */
    public final State<Bundle> $settingsBundle;

    /**
     * Each argument is stored by position in the field of the same order; the field names are kept
     * as they stand and do not describe the types they hold.
     */
    public SettingsScreenContent2(NavHostController navHostController, SettingsHomeViewModel settingsHomeViewModel, WarningsSettingsViewModel warningsSettingsViewModel, ElbeNiaDialogViewModel elbeNiaDialogViewModel, CustomRouteViewModel customRouteViewModel, UserPinViewModel userPinViewModel, ExtraSettingsViewModel extraSettingsViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, UnlockExtraDialogViewModel unlockExtraDialogViewModel, CustomRouteBottomSheetViewModel customRouteBottomSheetViewModel, TrafficSignSettingsViewModel trafficSignSettingsViewModel, SettingsMapStyleViewModel settingsMapStyleViewModel, AppIconViewModel bottomSheetSettingsViewModel, DisabledCountriesViewModel disabledCountriesViewModel, DisabledSpeedCamsViewModel disabledSpeedCamsViewModel, AutoStartViewModel autoStartViewModel, Context context, State<Bundle> state)
    {
        this.$navController = navHostController;
        this.$settingsEvents = settingsHomeViewModel;
        this.$settingsRepository = warningsSettingsViewModel;
        this.$preferences = elbeNiaDialogViewModel;
        this.$analytics = customRouteViewModel;
        this.$navigator = userPinViewModel;
        this.$featureFlags = extraSettingsViewModel;
        this.$dialogState = confirmationDialogViewModel;
        this.$locationState = unlockExtraDialogViewModel;
        this.$userState = customRouteBottomSheetViewModel;
        this.$permissions = trafficSignSettingsViewModel;
        this.$sessionState = settingsMapStyleViewModel;
        this.$adsState = bottomSheetSettingsViewModel;
        this.$parkingState = disabledCountriesViewModel;
        this.$reportState = disabledSpeedCamsViewModel;
        this.$autoStartState = autoStartViewModel;
        this.$context = context;
        this.$settingsBundle = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        Composer composer = (Composer)p1;
        int i = ((Number)p2).intValue();
        // In the changed mask, low bits equal to 2 mean no parameter changed, so when skipping is
        // allowed the whole group is skipped and neither the NavHost nor the Bundle handling runs.
        if ((i & 0x3) == 2 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        }
        else
        {
            // Trace calls only run while a composition trace is being recorded; the matching end
            // call is guarded the same way.
            if (ComposerKt.isTraceInProgress())
            {
                ComposerKt.traceEventStart(-758903243, i, -1, "nl.talririx.fmx.composables.settings.general.SettingsScreen.<anonymous> (SettingsScreen.kt:210)");
            }
            // Each transition lambda sits in its own replace group and is created only when
            // nothing is remembered yet, so later recompositions hand NavHost the same instances.
            composer.startReplaceGroup(-77743314);
            Object function0 = composer.rememberedValue();
            if (function0 == Composer.Companion.getEmpty())
            {
                function0 = new EnterTransitionLambda(7);
                composer.updateRememberedValue(function0);
            }
            Function1 function0_1 = (Function1)function0;
            composer.endReplaceGroup(); composer.startReplaceGroup(-77739603); Object function = composer.rememberedValue();
            if (function == Composer.Companion.getEmpty())
            {
                function = new ExitTransitionLambda(3);
                composer.updateRememberedValue(function);
            }
            Function1 function1 = (Function1)function;
            composer.endReplaceGroup(); composer.startReplaceGroup(-77735796); Object function_2 = composer.rememberedValue();
            if (function_2 == Composer.Companion.getEmpty())
            {
                function_2 = new PopEnterTransitionLambda(5);
                composer.updateRememberedValue(function_2);
            }
            Function1 function_3 = (Function1)function_2;
            composer.endReplaceGroup(); composer.startReplaceGroup(-77732051); Object function1_3 = composer.rememberedValue();
            if (function1_3 == Composer.Companion.getEmpty())
            {
                function1_3 = new PopExitTransitionLambda(6);
                composer.updateRememberedValue(function1_3);
            }
            Function1 function1_4 = (Function1)function1_3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-77727854);
            // Bitwise OR rather than logical OR makes every changedInstance call run, so each
            // captured object is compared against, and stored in, the composition on every pass.
            final boolean z = composer.changedInstance(this.$navController) | composer.changedInstance(this.$settingsEvents) | composer.changedInstance(this.$settingsRepository) | composer.changedInstance(this.$preferences) | composer.changedInstance(this.$analytics) | composer.changedInstance(this.$navigator) | composer.changedInstance(this.$featureFlags) | composer.changedInstance(this.$dialogState) | composer.changedInstance(this.$locationState) | composer.changedInstance(this.$userState) | composer.changedInstance(this.$permissions) | composer.changedInstance(this.$sessionState) | composer.changedInstance(this.$adsState) | composer.changedInstance(this.$parkingState) | composer.changedInstance(this.$reportState) | composer.changedInstance(this.$autoStartState) | composer.changedInstance(this.$context);
            Object function11 = composer.rememberedValue();
            // The builder is rebuilt when any instance changed or on first composition;
            // $settingsBundle is not part of the key, so a new Bundle alone does not rebuild the
            // graph builder.
            if (z || function11 == Composer.Companion.getEmpty())
            {
                function11 = new SettingsNavGraph(
                    this.$navController,
                    this.$settingsEvents,
                    this.$settingsRepository,
                    this.$preferences,
                    this.$analytics,
                    this.$navigator,
                    this.$featureFlags,
                    this.$dialogState,
                    this.$locationState,
                    this.$userState,
                    this.$permissions,
                    this.$sessionState,
                    this.$adsState,
                    this.$parkingState,
                    this.$reportState,
                    this.$autoStartState,
                    this.$context
                );
                composer.updateRememberedValue(function11);
            }

            final Function1 navigation_builder = (Function1)function11;
            composer.endReplaceGroup();
            // Hosts the graph with start route settings and places the remembered transitions in
            // the enter, exit, pop-enter and pop-exit positions.
            NavHostKt.NavHost(this.$navController, "settings", null, null, null, function0_1, function1, function_3, function1_4, null, navigation_builder, composer, 115015728, 0, 540);
            // The Bundle is read after NavHost has been composed with this controller, so the
            // routes named below are navigated on the controller that NavHost uses.
            Bundle settingsScreenLaunchParameters = this.$settingsBundle.getValue();
            if (settingsScreenLaunchParameters != null)
            {
                // Flags are checked one by one in this fixed order, and a missing key counts as
                // false. A Bundle with several true flags therefore pushes several routes, with
                // the last one ending on top.
                if (settingsScreenLaunchParameters.getBoolean("auto_start_key", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.AutostartDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "autostart");
                }
                if (settingsScreenLaunchParameters.getBoolean("OVERLAY_KEY", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.OverlayDestination.INSTANCE);
                    // Overlay has no route of its own here: the home view model records
                    // OverlayDestination while the controller goes to the advanced route.
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "advanced");
                }
                if (settingsScreenLaunchParameters.getBoolean("MAP_SETTINGS_KEY", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.MapViewDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "mapview");
                }
                if (settingsScreenLaunchParameters.getBoolean("calendar_key", false))
                {
                    // Nested screens push the advanced route first and then the child route, so
                    // going back returns through the advanced screen; the home view model is told
                    // of both destinations in the same order.
                    this.$settingsEvents.navigateTo(SettingsDestination.AdvancedDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "advanced");
                    this.$settingsEvents.navigateTo(SettingsDestination.AdvancedDestination.CalendarDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "calendar");
                }
                if (settingsScreenLaunchParameters.getBoolean("social_media_blocker_key", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.AdvancedDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "advanced");
                    this.$settingsEvents.navigateTo(SettingsDestination.AdvancedDestination.DoNotDisturbDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "do_not_disturb");
                }
                if (settingsScreenLaunchParameters.getBoolean("cits_parking_key", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.ParkingDestination.INSTANCE);
                    // Parking, ads and focus mode are single-step jumps straight from the settings
                    // start route.
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "parking");
                }
                if (settingsScreenLaunchParameters.getBoolean("advertisements", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.AdsDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "ads");
                }
                if (settingsScreenLaunchParameters.getBoolean("focus_mode", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.FocusModeDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "focus_mode");
                }
                // Contacts follows the same two-step pattern as calendar and the do-not-disturb
                // screen: the advanced route first, then contacts.
                if (settingsScreenLaunchParameters.getBoolean("navigate_to_contacts", false))
                {
                    this.$settingsEvents.navigateTo(SettingsDestination.AdvancedDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "advanced");
                    this.$settingsEvents.navigateTo(SettingsDestination.AdvancedDestination.ContactsDestination.INSTANCE);
                    SettingsGraphNavigationKt.navigateTo(this.$navController, "contacts");
                }
                // Clearing the home view model's launch parameters marks the request as handled;
                // the clear runs whenever a Bundle was present, even when no flag in it was true.
                this.$settingsEvents.settingsScreenLaunchParameters.setValue(null);
            }
            if (ComposerKt.isTraceInProgress())
            {
                // Closes the trace section opened at the start of this branch.
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
