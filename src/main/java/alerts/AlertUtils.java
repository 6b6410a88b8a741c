package alerts;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Helpers the Java screens call through one class (an R8-merged holder): lazy values built on
 * kotlin.LazyKt, and a null-safe emptiness check.
 */
public final class AlertUtils {
    private AlertUtils() {
    }

    /** A synchronized lazy value of the initializer. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** A lazy value of the initializer that takes no lock (a single thread reads it). */
    public static <T> Lazy<T> lazyNone(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    /** Runs the task on the main thread, after the current one (a prompt shown from a result callback). */
    public static void launch(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** Starts a decompiled suspend block (a SuspendLambda taking scope and continuation) on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlinx.coroutines.Job launch(kotlin.jvm.functions.Function2 block) {
        return app.coroutines.CoroutineLauncher.launch(kotlinx.coroutines.Dispatchers.getMain(), block);
    }

    /**
     * The avoided reports that earned a free-pro reward: the list stored as JSON under
     * AppSettings.avoidedReports ("pref_avoided_reports"); empty when nothing is stored.
     */
    public static nl.talririx.models.data.avoidance.AvoidedReportsList getEarnedRewards(android.content.Context context) {
        String json = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("pref_avoided_reports", "");
        if (json == null || json.trim().isEmpty()) {
            return new nl.talririx.models.data.avoidance.AvoidedReportsList();
        }
        return new com.google.gson.Gson().fromJson(json.trim(), nl.talririx.models.data.avoidance.AvoidedReportsList.class);
    }

    /** Whether avoided-report rewards are switched on (AppSettings.socratesAmsterdamRewardsEnabled). */
    public static boolean isRewardAvailable(android.content.Context context) {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_socrates_amsterdam_rewards_enabled", false);
    }

    /** The free-pro period the menu's reward row names: the number of reward periods earned. */
    public static String formatFreeProPeriod(int rewards, android.content.Context context) {
        return String.valueOf(rewards);
    }

    /** False for null or an empty collection. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
