/*
 * Fixed size presets for the app-top area. An abstract set of getters covers the title and
 * subtitle text size, the spacing and the sign shape, and a large and a small singleton return
 * constant values for them. Callers pick one instance and read all four values from it, so the
 * sizes stay consistent with each other.
 */
package app.apptop;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.textstyles.SignStyle;

@StabilityInferred(parameters = 1)
public abstract class AppTopStyle {
    /**
     * Returns a packed TextUnit value built by TextUnitKt.getSp, not a plain number of sp.
     */
    public abstract long getTitleSize();

    public abstract float getSpacing();

    public abstract SignStyle getShape();

    public abstract long getSubtitleSize();

    @StabilityInferred(parameters = 0)
    public static final class LargeStyle extends AppTopStyle {
        public static final AppTopStyle.LargeStyle instance = new AppTopStyle.LargeStyle();
        /**
         * Raw float with no unit attached; the small preset uses 8 for the same slot.
         */
        public static final float spacing = 12.0f;
        public static final SignStyle.Medium shape = SignStyle.Medium.INSTANCE;
        /**
         * Large preset sizes: 28sp subtitle and 32sp title, each 6sp above the small preset's 22sp
         * and 26sp.
         */
        public static final long subtitleSize = TextUnitKt.getSp(28);
        public static final long titleSize = TextUnitKt.getSp(32);

        @Override
        public final long getTitleSize() {
            return titleSize;
        }

        @Override
        public final float getSpacing() {
            return spacing;
        }

        @Override
        public final SignStyle getShape() {
            return shape;
        }

        @Override
        public final long getSubtitleSize() {
            return subtitleSize;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class SmallStyle extends AppTopStyle {
        /**
         * Single shared instance; the class adds no state, so callers can use this one object
         * everywhere.
         */
        public static final AppTopStyle.SmallStyle instance = new AppTopStyle.SmallStyle();
        public static final float spacing = 8.0f;
        public static final SignStyle.Small shape = SignStyle.Small.INSTANCE;
        public static final long subtitleSize = TextUnitKt.getSp(22);
        public static final long titleSize = TextUnitKt.getSp(26);

        @Override
        public final long getTitleSize() {
            return titleSize;
        }

        @Override
        public final float getSpacing() {
            return spacing;
        }

        @Override
        public final SignStyle getShape() {
            return shape;
        }

        @Override
        public final long getSubtitleSize() {
            return subtitleSize;
        }
    }
}
