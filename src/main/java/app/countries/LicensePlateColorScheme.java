package app.countries;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

/**
 * Three packed Compose Color values. The constructor takes them as text, background, border, which
 * is not field order.
 */
@StabilityInferred(parameters = 1)
public final class LicensePlateColorScheme {
    public final long backgroundColor;
    public final long borderColor;
    public final long textColor;

    public LicensePlateColorScheme(long textColor, long backgroundColor, long borderColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }

    @Override
    public final boolean equals(Object object) {

        if (this == object) {
            return true;
        } else if (!(object instanceof LicensePlateColorScheme)) {
            return false;
        } else {
            LicensePlateColorScheme other = (LicensePlateColorScheme) object;
            if (!Color.equals_impl0(this.textColor, other.textColor)) {
                return false;
            } else if (!Color.equals_impl0(this.backgroundColor, other.backgroundColor)) {
                return false;
            } else if (!Color.equals_impl0(this.borderColor, other.borderColor)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Color.hashCode_impl(this.textColor);
        result = androidx.browser.trusted.c.c(result * 31, 31, this.backgroundColor);
        return Color.hashCode_impl(this.borderColor) + result;
    }

    @Override
    public final String toString() {
        String str = Color.toString_impl(this.textColor);
        String str2 = Color.toString_impl(this.backgroundColor);
        String str3 = Color.toString_impl(this.borderColor);
        return (new StringBuilder().append("LicensePlateColorScheme(textColor=").append(str).append(", backgroundColor=").append(str2).append(", borderColor=")).append(str3).append(")").toString();
    }
}
