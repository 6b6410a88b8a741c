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

    /** False for null or an empty collection. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
