/*
 * A mutable box with one public field of any type, null until something assigns it.
 */
package app.di;

import androidx.annotation.Nullable;

public final class ValueHolder {
    @Nullable
    public Object value;
}
