/*
 * Runs one-time static setup when the class is first loaded. It fixes debugLevel at 0 and builds a
 * marker stack frame whose class is the _COROUTINE prefix plus the simple name of
 * ArtificialStackFrame. It then resolves the canonical names of two classes, each with a fixed
 * fallback name.
 */
package coroutines;

import frames.ArtificialStackFrame;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import stdlib.Result;
import kotlin.ResultKt;

public final class CoroutineDebug {
    public static final int debugLevel;

    static {
        debugLevel = 0;
        Throwable exception = new Exception();
        String simpleName = ArtificialStackFrame.class.getSimpleName();
        // The first element of a freshly made exception's trace gives the file name and line
        // number for the marker frame, and its method name is "_".
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        // Class names fall back to their known names when the lookup fails.
        Object canonicalName;
        try {
            canonicalName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable th) {
            canonicalName = ResultKt.createFailure(th);
        }
        // A lookup that throws is wrapped by createFailure. exceptionOrNull is therefore non-null
        // only in that case, and the cast to String is reached only with a real name or the
        // fallback.
        String baseContinuationName = (String) (Result.exceptionOrNull(canonicalName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : canonicalName);
        Object canonicalName2;
        try {
            canonicalName2 = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable th2) {
            canonicalName2 = ResultKt.createFailure(th2);
        }
        String stackTraceRecoveryName = (String) (Result.exceptionOrNull(canonicalName2) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : canonicalName2);
    }
}
