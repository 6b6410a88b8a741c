/*
 * Common base for the app's fragments. It keeps a composite of Rx subscriptions that subclasses
 * add to, logs lifecycle steps to Crashlytics, and sets the activity title from getScreenTitle on
 * start. A subclass that implements OnSharedPreferenceChangeListener is registered with the
 * default shared preferences on start and unregistered on stop, on destroy, and on pause unless in
 * multi-window mode; prefListening records that state. Multi-window status lives in the global
 * MultiWindowState flags, which onPause and onMultiWindowModeChanged both read and write.
 */
package nl.talririx.controllers.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import rx.Subscription;

import app.notification.MultiWindowState;
import rx.subscriptions.CompositeSubscription;
import device.OrientationKt;
import appinfo.AppInfo;
import app.language.LanguageManager;

import nl.talririx.TalririxApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class BaseFragment extends Fragment {
    /**
     * True while the preference listener counts as registered; set in onStart and
     * onMultiWindowModeChanged, cleared in onPause, onStop and onDestroy.
     */
    public boolean prefListening;
    /**
     * Holds subscriptions from addSubscription; cleared in onDestroy, and subclasses may clear it
     * earlier.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Returns the same subscription so callers can keep it and later pass it to
     * removeSubscription.
     */
    public Subscription addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
        return subscription;
    }

    /** Runs [block] with this fragment's context when it is attached and the precise location may be read. */
    public void hasLocationPermission(kotlin.jvm.functions.Function1<? super Context, kotlin.Unit> block) {
        Context context = getContext();
        // Nothing runs and nothing is reported when the fragment is detached or the check fails;
        // the check is called with false as its second argument.
        if (context != null && app.util.LocationPermissionKtKt.hasLocationPermission(context, false)) {
            block.invoke(context);
        }
    }

    /** Empties the subclass's synthetic view cache (Kotlin's _$_findViewCache); nothing is cached here. */
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Hook called from onDestroyView after the view is torn down; subclasses with view caches
     * override it to empty them.
     */
    public void clearViewCache() {
    }

    /**
     * Empty by default; onStart passes it to the activity's setTitle.
     */
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        // The fragment is attached with the wrapped context, while the locale helper gets the
        // unwrapped context and the resources read after attaching.
        super.onAttach(LanguageManager.INSTANCE.wrapContext(context));
        Resources resources = getResources();
        AppInfo.localeHelper.applyLocale(context, resources);
    }

    @Override
    public void onDestroy() {
        // Unregisters again even if onStop already did, and resets the flag either way.
        if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
        }
        this.prefListening = false;
        this.subscriptions.clear();
        FirebaseCrashlytics.getInstance().log("[onDestroy] " + getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The first platform signal marks the state as checked, so onPause then trusts the stored
        // flag instead of probing the activity.
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true;
        }
        MultiWindowState.inMultiWindow = isInMultiWindowMode;
        // Entering multi-window mode while not listening registers the listener, matching onPause,
        // which keeps it registered in that mode.
        if (isInMultiWindowMode && !this.prefListening) {
            if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
            }
            this.prefListening = true;
        }
    }

    @Override
    public void onPause() {
        boolean inMultiWindow;
        int sdkInt = Build.VERSION.SDK_INT;
        // On first use, the state is probed from the current activity: it counts as multi-window
        // only on API 24 or newer, when the activity reports multi-window mode and is not in
        // portrait. For example, a landscape split screen on API 28 gives true, and a portrait
        // split gives false.
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true;
            Activity activity = TalririxApplication.Companion.getCurrentActivity();
            if (activity == null || sdkInt < 24 || !activity.isInMultiWindowMode() || OrientationKt.isPortrait(activity)) {
                inMultiWindow = false;
            } else {
                inMultiWindow = true;
            }
            MultiWindowState.inMultiWindow = inMultiWindow;
        } else {
            // Later calls reuse the stored flag, still gated on API 24.
            if (sdkInt < 24 || !MultiWindowState.inMultiWindow) {
                inMultiWindow = false;
            } else {
                inMultiWindow = true;
            }
        }
        // While visible in multi-window mode, keep listening to preference changes
        if (!inMultiWindow) {
            if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
            }
            this.prefListening = false;
        }
        FirebaseCrashlytics.getInstance().log("[onPause] " + getClass().getName());
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
        }
        this.prefListening = true;
        FirebaseCrashlytics.getInstance().log("[onStart] " + getClass().getName());
        // The title is set only while the fragment is attached to an activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getScreenTitle());
        }
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        String name = getClass().getName();
        // Records the most recently started fragment class in crash reports.
        crashReporter.setCustomKey("last_fragment", name);
    }

    @Override
    public void onStop() {
        if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
        }
        this.prefListening = false;
        FirebaseCrashlytics.getInstance().log("[onStop] " + getClass().getName());
        super.onStop();
    }

    public void removeSubscription(Subscription subscription) {
        // Removing a subscription from the composite also unsubscribes it.
        this.subscriptions.remove(subscription);
    }
}
