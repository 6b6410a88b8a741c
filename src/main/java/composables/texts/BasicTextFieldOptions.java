/*
 * Immutable value type for three text field display flags, with equality, hashing and string form
 * all built from the fields; every constructor ends in the two-flag one.
 */
package composables.texts;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BasicTextFieldOptions {

    public final boolean showCursor;

    public final boolean showFocusBorder;

    public final boolean alwaysShowPlaceholder;

    public BasicTextFieldOptions() {
        // Delegates to the int constructor, so it produces the same values as that path.
        this(0);
    }

    // Default options: focus border off, placeholder hidden once text is entered
    public BasicTextFieldOptions(int flags) {
        // The flags argument is not read; this path yields showFocusBorder true and
        // alwaysShowPlaceholder false.
        this(true, false);
    }

    public BasicTextFieldOptions(boolean showFocusBorder, boolean alwaysShowPlaceholder) {
        // Set to true here, and every constructor reaches this line, so showCursor is true in
        // every instance.
        this.showCursor = true;
        this.showFocusBorder = showFocusBorder;
        this.alwaysShowPlaceholder = alwaysShowPlaceholder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasicTextFieldOptions)) {
            return false;
        }
        BasicTextFieldOptions other = (BasicTextFieldOptions) obj;
        return this.showCursor == other.showCursor && this.showFocusBorder == other.showFocusBorder && this.alwaysShowPlaceholder == other.alwaysShowPlaceholder;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with factor 31. For true, true, false this
        // gives (1231*31+1231)*31+1237 = 1222389.
        return Boolean.hashCode(this.alwaysShowPlaceholder) + (Boolean.hashCode(this.showCursor) * 31 + Boolean.hashCode(this.showFocusBorder)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BasicTextFieldOptions(showCursor=");
        sb.append(this.showCursor);
        sb.append(", showFocusBorder=");
        sb.append(this.showFocusBorder);
        sb.append(", alwaysShowPlaceholder=");
        return sb.append(this.alwaysShowPlaceholder).append(")").toString();
    }
}
