/*
 * Handles clicks on the rows of the advanced settings screen, choosing what to do by a fixed index
 * given at construction. Most indexes navigate from the SettingsAdvancedFragment held in target to
 * a sub-screen. The navigation uses one of three kinds of direction: a SignalSettingsDirection
 * with a SignalScreens value, an IncidentSettingsDirection with an IncidentType, or an
 * ActionOnlyNavDirections with an action id. Indexes 18 and 19 instead flip a stored feature flag
 * in place. When that flag turns off, they post an emptying value on the matching event bus, then
 * refresh the row's secondary text.
 */
package nl.talririx.controllers.fragments.settings.advanced;

import android.content.Context;
import android.view.View;

import core.lib.app.AppConfig;
import app.util.NavControllerKt;
import core.lib.ui.fragments.settings.directions.IncidentSettingsDirection;
import core.lib.ui.fragments.settings.directions.SignalSettingsDirection;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.models.data.cits.CitsTrafficLight;
import nl.talririx.fmcore.models.eventbuses.cits.CitsSpeedAdviceWrapper;
import nl.talririx.fmcore.models.eventbuses.cits.VRIBus;
import nl.talririx.fmcore.models.eventbuses.cits.VRISpeedAdviceBusKt;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class RowClickListener implements View.OnClickListener {
    /**
     * Only values 0 to 27 have a branch; any other value makes onClick throw.
     */
    public final int index;
    /**
     * Declared as Object, but every branch that uses it casts it to SettingsAdvancedFragment, so
     * any other type fails with a ClassCastException on click.
     */
    public final Object target;

    /**
     * Nothing is checked here; a bad index or target only shows up when the row is clicked.
     */
    public RowClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    // The index selects which settings row was clicked
    @Override public final void onClick(View view) {
        // Each navigation case gets the NavController from the fragment, hands a fresh direction
        // object to navigateSafely, and returns at once.
        switch (index) {
            case 0: {
                // Signal screens share one direction class and differ only in the SignalScreens
                // argument, used by cases 0, 2 to 7, 11, 20 to 24, 26 and 27.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.ENVIRONMENT_ZONE));
                return;
            }
            case 1: {
                // Screens that take no argument use ActionOnlyNavDirections, which carries only
                // the navigation action id from R.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_socialmediaBlockerSettingsFragment2));
                return;
            }
            case 2: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.BRIDGE_OPENINGS));
                return;
            }
            case 3: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.WEEFVAK_ROTTERDAM));
                return;
            }
            case 4: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.WEEFVAK_SLIEDRECHT));
                return;
            }
            case 5: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.SLOWING_DOWN_TRAFFIC));
                return;
            }
            case 6: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.WEATHER_CONDITIONS));
                return;
            }
            case 7: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.ANIMALS));
                return;
            }
            case 8: {
                // This is the only case that passes an IncidentType instead of a SignalScreens
                // value.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new IncidentSettingsDirection(IncidentType.WRONG_WAY_DRIVER));
                return;
            }
            case 9: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_fragmentMaximunSpeed));
                return;
            }
            case 10: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_extraFunctionsFragment));
                return;
            }
            case 11: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.SPEED_TRAPS));
                return;
            }
            case 12: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_settingLanguageFragment));
                return;
            }
            case 13: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_overlayShowFragment));
                return;
            }
            case 14: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_fragmentAnonymousSettings));
                return;
            }
            case 15: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_personalDataFragment));
                return;
            }
            case 16: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_vehicleTypesSettingsFragment));
                return;
            }
            case 17: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_citsForceAllVRIsSettingsFragment));
                return;
            }
            case 18: {
                // Fragment.getContext returns null when the fragment is not attached; the whole
                // toggle is then skipped, so no flag is written and the row text stays as it was.
                Context context = ((SettingsAdvancedFragment)target).getContext();
                if(context != null) {
                    // The new value is the inverse of the stored one, so the row keeps no state of
                    // its own: stored true gives false, and the next click gives true again.
                    // Afterwards the row's secondary text shows the new value as the string true
                    // or false.
                    boolean newState = !AppConfig.CITS_SPEED_ADVICE_FEATURE.isEnabled(context);
                    AppConfig.CITS_SPEED_ADVICE_FEATURE.setEnabled(context, newState);
                    // Only when switching off, and after the flag is saved, a wrapper with null
                    // advice and false is posted on the speed-advice bus.
                    if(!newState) VRISpeedAdviceBusKt.getBusVRISpeedAdvice().channel.post(new CitsSpeedAdviceWrapper(null, false));
                    ((SettingsNormalLayout) ((SettingsAdvancedFragment)target).findCachedView(R.id.citsVRISpeedAdviceEnabled)).setSecondaryText(String.valueOf(newState));
                }
                return;
            }
            case 19: {
                // This repeats the toggle of case 18, applied to the waiting-motivation flag and
                // the citsVRIWaitingMotivationEnabled row.
                Context context = ((SettingsAdvancedFragment)target).getContext();
                if(context != null) {
                    boolean newState = !AppConfig.CITS_WAITING_MOTIVATION_FEATURE.isEnabled(context);
                    AppConfig.CITS_WAITING_MOTIVATION_FEATURE.setEnabled(context, newState);
                    // Here switching off posts a zero-length CitsTrafficLight array on the VRI
                    // portal bus instead of a wrapper.
                    if(!newState) VRIBus.INSTANCE.getBusVRIPortal().channel.post(new CitsTrafficLight[0]);
                    ((SettingsNormalLayout) ((SettingsAdvancedFragment)target).findCachedView(R.id.citsVRIWaitingMotivationEnabled)).setSecondaryText(String.valueOf(newState));
                }
                return;
            }
            case 20: {
                // Same navigation pattern as case 0, reaching a different signal screen.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.SPEED_CAMS));
                return;
            }
            case 21: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.AVG_SPEED_CHECKS));
                return;
            }
            case 22: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.TRAFFIC_JAMS));
                return;
            }
            case 23: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.ROAD_WORKS));
                return;
            }
            case 24: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.INCIDENTS));
                return;
            }
            case 25: {
                // Service vehicle types have their own action, separate from the vehicle types
                // screen of case 16.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new ActionOnlyNavDirections(R.id.action_fragmentSettingsAdvanced_to_serviceVehicleTypesSettingsFragment));
                return;
            }
            case 26: {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.HOTSPOTS));
                return;
            }
            case 27: {
                // This is the last valid index, so the range of handled rows is 0 to 27.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsAdvancedFragment)target), new SignalSettingsDirection(SignalScreens.RAILWAY_CROSSING));
                return;
            }
            default:
                // Throwing null raises a NullPointerException, so an index outside 0 to 27 fails
                // on click instead of being ignored.
                throw null;
        }
    }
}
