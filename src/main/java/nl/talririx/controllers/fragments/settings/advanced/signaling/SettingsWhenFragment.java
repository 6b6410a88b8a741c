/*
 * Lets the user choose how many seconds in advance a signal screen notifies. The screen being
 * configured comes from navigation arguments, parsed lazily into SignalScreenArgs. Its ordinal
 * selects both the second values offered and the AppPreference that holds the choice. Both are
 * passed to SafeCalls.safeLet together with a SecondsOptionsBinder. The binder builds an ordered
 * map from option label to SecondsSelectListener and gives it, with the label of the stored value,
 * to the SettingsMultiCheckLayout with id seconds.
 */
package nl.talririx.controllers.fragments.settings.advanced.signaling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavArgsLazy;

import app.common.controllers.fragments.settings.advanced.signaling.SecondsSelectListener;
import util.SafeCalls;
import app.preferences2.AppPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.models.data.preferences.AppPreference;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

/**
 * The screen to adjust the time of notification for the signal rules
 */

public final class SettingsWhenFragment extends BaseSettingsFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558765, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the first read of the navigation arguments, which parses them through
        // signalViewModel.
        SignalScreens signalScreen = getSignalViewModel().signalScreen;

        // The offered seconds depend on the ordinal of the signal screen
        int[] seconds = null;
        // Example: ordinal 3 offers 0, 30 and 60 seconds, and 0 is later labelled "not in
        // advance". An ordinal with no case here, such as 4, leaves seconds null.
        switch (signalScreen.ordinal()) {
            case 0:
                seconds = new int[] { 10, 20, 30 };
                break;
            case 1:
                seconds = new int[] { 10, 20 };
                break;
            case 2:
                seconds = new int[] { 10, 20 };
                break;
            case 3:
                seconds = new int[] { 0, 30, 60 };
                break;
            case 5:
                seconds = new int[] { 10, 20 };
                break;
            case 6:
                seconds = new int[] { 10, 20, 30 };
                break;
        }

        AppPreference preference = null;
        SignalScreens seocndSignalScreen = getSignalViewModel().signalScreen;

        // Unlike the switch above, this one has a case for ordinal 16. Ordinal 16 therefore gets a
        // preference but null seconds, and any ordinal without a case here gets a null preference.
        switch (seocndSignalScreen.ordinal()) {
            case 0:
                preference = AppPreferences.secondsInAdvanceOrdinal0;
                break;

            case 1:
                preference = AppPreferences.secondsInAdvanceOrdinal1;
                break;

            case 2:
                preference = AppPreferences.secondsInAdvanceOrdinal2;
                break;

            case 3:
                preference = AppPreferences.secondsInAdvanceOrdinal3;
                break;

            case 5:
                preference = AppPreferences.secondsInAdvanceOrdinal5;
                break;

            case 6:
                preference = AppPreferences.secondsInAdvanceOrdinal6;
                break;

            case 16:
                preference = AppPreferences.secondsInAdvanceOrdinal16;
                break;
        }
        // The raw preference is cast unchecked to AppPreference<Integer> to match the binder's
        // signature.
        SafeCalls.safeLet(seconds, (AppPreference<Integer>) preference, new SecondsOptionsBinder(view));
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.when_text);
        return string;
    }

    /**
     * SignalScreenArgs is built from the Bundle that FragmentArgumentsProvider supplies on the
     * first getValue. Reading it while the fragment has no arguments throws IllegalStateException.
     */
    public final NavArgsLazy signalViewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SignalScreenArgs.class), new FragmentArgumentsProvider(this));

    public final SignalScreenArgs getSignalViewModel() {
        return (SignalScreenArgs) signalViewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Binds the offered seconds and their preference to the seconds layout. It is an inner class,
     * so it can reach the fragment's viewCache and root view.
     */
    public class SecondsOptionsBinder extends Lambda<Unit> implements Function2<int[], AppPreference<Integer>, Unit> {
        SecondsOptionsBinder(View view) {
            super(2);
            this.AndroidView = view;
        }

        @Override
        public Unit invoke(int[] seconds, AppPreference<Integer> appPreference) {
            this.preference = appPreference;
            String secondText;
            int[] secondsArray = seconds;
            AppPreference appPreference1 = appPreference;
            Map map = new LinkedHashMap<>();
            Integer currentValue = AppPreferences.getInteger(AndroidView.getContext(), appPreference1);
            Context viewContext = AndroidView.getContext();
            int intValue = currentValue.intValue();
            // A stored 0 is shown as the "not in advance" text. Any other value, for example 20,
            // is formatted into a seconds string resource as "20".
            if (intValue == 0) {
                secondText = viewContext.getString(R.string.not_in_advance);
            }
            else {
                secondText = viewContext.getString(2131954340, String.valueOf(intValue));
            }
            String currentSecondsText = secondText;
            // Sorts the array in place. Options are then inserted in ascending order, and the
            // LinkedHashMap keeps that insertion order; e.g. {30, 10, 20} yields keys for 10, 20,
            // 30.
            if (secondsArray.length > 1) {
                Arrays.sort(secondsArray);
            }

            for (int secondsOption : secondsArray) {
                Context context = AndroidView.getContext();
                String string;
                if (secondsOption == 0) {
                    string = context.getString(R.string.not_in_advance);
                } else {
                    string = context.getString(2131954340, String.valueOf(secondsOption));
                }

                String optionText = string;
                // Each listener receives its seconds value, this binder, and the same map, which
                // keeps growing as later options are added.
                SecondsSelectListener listener = new SecondsSelectListener(secondsOption, this, map);
                // Labels are the keys, so two options with the same label keep only the later
                // listener.
                map.put(optionText, listener);
            }

            SettingsWhenFragment fragment = SettingsWhenFragment.this;
            int secondsId = R.id.seconds;
            // Reads the seconds layout through the fragment's shared viewCache, creating the cache
            // and storing the lookup on a miss. With no root view, view stays null and nothing is
            // cached.
            if (fragment.viewCache == null) {
                fragment.viewCache = new HashMap();
            }
            View view = (View) fragment.viewCache.get(secondsId);
            if (view == null) {
                View rootView = fragment.getView();
                if (rootView == null) {
                    view = null;
                } else {
                    view = rootView.findViewById(secondsId);
                    fragment.viewCache.put(secondsId, view);
                }
            }
            ((SettingsMultiCheckLayout) view).setItems(map, currentSecondsText);

            // Unit is returned to satisfy Function2; the binding happens only as a side effect.
            return Unit.INSTANCE;
        }

        /**
         * The fragment root view passed in at construction. It serves as the source of every
         * context here and is exposed through getView.
         */
        private final View AndroidView;

        /** The preference of the options last bound: the one an option's choice is stored in. */
        public AppPreference<Integer> preference;

        public View getView() {
            return AndroidView;
        }
    }

    /**
     * Raw map from boxed view id to View, filled only by SecondsOptionsBinder.
     */
    public HashMap viewCache;

    public static final int DEFAULT_VALUE = 0;

}
