package app.util4;

import app.callbacks5.ScreenSupplier;

import la.k;
import la.r_2;

public final class SharedSingletons {
    /**
     * Assigned once at class load. Every reader shares this one reference.
     */
    public static final r_2 instance = k.b(new ScreenSupplier(3));
}
