/*
 * One shared Lazy, built once by InsideZoneSupplier(3) on first access.
 */
package app.util.lazy;

import app.navigation.factories.InsideZoneSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharedLazies {

    public static final Lazy lazyValue = LazyKt.lazy(new InsideZoneSupplier(3));
}
