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
            if (!PackedColor.packedEquals(this.textColor, other.textColor)) {
                return false;
            } else if (!PackedColor.packedEquals(this.backgroundColor, other.backgroundColor)) {
                return false;
            } else if (!PackedColor.packedEquals(this.borderColor, other.borderColor)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = PackedColor.packedHashCode(this.textColor);
        result = (result * 31 + PackedColor.packedHashCode(this.backgroundColor)) * 31;
        return PackedColor.packedHashCode(this.borderColor) + result;
    }

    @Override
    public final String toString() {
        String str = PackedColor.packedToString(this.textColor);
        String str2 = PackedColor.packedToString(this.backgroundColor);
        String str3 = PackedColor.packedToString(this.borderColor);
        return (new StringBuilder().append("LicensePlateColorScheme(textColor=").append(str).append(", backgroundColor=").append(str2).append(", borderColor=")).append(str3).append(")").toString();
    }
}
