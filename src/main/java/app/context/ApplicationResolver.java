/*
 * Resolves the Application behind a Context by unwrapping ContextWrapper layers; also a byte bit
 * test, a Function returning zza() of a zzji, and a Predicate negating a Boolean.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.internal.play_billing.zzji;

import java.util.function.Predicate;

import java.util.function.Function;

public final class ApplicationResolver implements Function, Predicate {
    public static ApplicationResolver instance;

    // Walks the ContextWrapper chain until an Application is found.
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context context2 = context;
        while (true) {
            // A null base context, or a non-wrapper that is not an Application, throws
            // IllegalStateException.
            if (!(context2 instanceof ContextWrapper)) {
                throw new IllegalStateException("Could not find an Application in the given context: " + context);
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
            if (context2 instanceof Application) {
                return (Application) context2;
            }
        }
    }

    // Tests bit i of b.
    public static boolean isBitSet(byte b, int i) {
        // b is sign-extended: b = -128 with i = 10 gives true; only the low six bits of i count.
        return ((1L << i) & b) != 0L;
    }

    @Override
    public Object apply(Object obj) {
        return ((zzji) obj).zza();
    }

    @Override
    public boolean test(Object obj) {
        // True for FALSE; a null argument fails when unboxed.
        return !((Boolean) obj).booleanValue();
    }
}
