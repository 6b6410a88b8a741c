/*
 * Keeps one main-thread Handler, created on first access through ConstantSupplier kind 0 and
 * shared after that.
 */
package app.ui2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HandlerHolder {

    public static final Lazy mainHandler = LazyKt.lazy(new ConstantSupplier(0));
}
