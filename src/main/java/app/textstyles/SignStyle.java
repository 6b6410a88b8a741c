/*
 * Describes a road sign style as four values: sign size and border width in Dp, and a minimum and
 * maximum font size in sp. Six fixed styles are singletons whose values are built once in static
 * fields. Custom instead carries caller-supplied values and adds value equality, hashing and a
 * readable toString. Values are taken as given, with no range check.
 */
package app.textstyles;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

@StabilityInferred(parameters = 1)
public abstract class SignStyle {
  /**
   * Dp values are floats and sp values are packed into longs, which is why these getters return
   * primitive types.
   */
  public abstract float getBorderWidth();

  public abstract long getMaxFontSize();

  public abstract long getMinFontSize();

  public abstract float getSignSize();

  /**
   * Compact: 48 dp sign, 4 dp border, font 16 to 22 sp. It has the same size as Small but a
   * thicker border and a wider font range.
   */
  @StabilityInferred(parameters = 1)
  public static final class Compact extends SignStyle {
    public static final Compact INSTANCE = new Compact();
    private static final float borderWidth = Dp.constructor_impl(4);
    private static final float signSize = Dp.constructor_impl(48);
    private static final long minFontSize = TextUnitKt.getSp(16);
    private static final long maxFontSize = TextUnitKt.getSp(22);

    @Override
    public float getBorderWidth() {
      return borderWidth;
    }

    @Override
    public float getSignSize() {
      return signSize;
    }

    @Override
    public long getMinFontSize() {
      return minFontSize;
    }

    @Override
    public long getMaxFontSize() {
      return maxFontSize;
    }
  }

  /**
   * ExtraLarge: 72 dp sign, 6.5 dp border, font 30 to 34 sp, the largest of the fixed styles.
   */
  @StabilityInferred(parameters = 1)
  public static final class ExtraLarge extends SignStyle {
    public static final ExtraLarge INSTANCE = new ExtraLarge();
    private static final float borderWidth = Dp.constructor_impl(6.5f);
    private static final float signSize = Dp.constructor_impl(72);
    private static final long minFontSize = TextUnitKt.getSp(30);
    private static final long maxFontSize = TextUnitKt.getSp(34);

    @Override
    public float getBorderWidth() {
      return borderWidth;
    }

    @Override
    public float getSignSize() {
      return signSize;
    }

    @Override
    public long getMinFontSize() {
      return minFontSize;
    }

    @Override
    public long getMaxFontSize() {
      return maxFontSize;
    }
  }

  /**
   * Large: 64 dp sign, 4.26667 dp border, font 24 to 30 sp.
   */
  @StabilityInferred(parameters = 1)
  public static final class Large extends SignStyle {
    public static final Large INSTANCE = new Large();
    private static final float borderWidth = Dp.constructor_impl(4.26667f);
    private static final float signSize = Dp.constructor_impl(64);
    private static final long minFontSize = TextUnitKt.getSp(24);
    private static final long maxFontSize = TextUnitKt.getSp(30);

    @Override
    public float getBorderWidth() {
      return borderWidth;
    }

    @Override
    public float getSignSize() {
      return signSize;
    }

    @Override
    public long getMinFontSize() {
      return minFontSize;
    }

    @Override
    public long getMaxFontSize() {
      return maxFontSize;
    }
  }

  /**
   * Medium: 60 dp sign, 4 dp border, font 16 to 24 sp.
   */
  @StabilityInferred(parameters = 1)
  public static final class Medium extends SignStyle {
    public static final Medium INSTANCE = new Medium();
    private static final float borderWidth = Dp.constructor_impl(4);
    private static final float signSize = Dp.constructor_impl(60);
    private static final long minFontSize = TextUnitKt.getSp(16);
    private static final long maxFontSize = TextUnitKt.getSp(24);

    @Override
    public float getBorderWidth() {
      return borderWidth;
    }

    @Override
    public float getSignSize() {
      return signSize;
    }

    @Override
    public long getMinFontSize() {
      return minFontSize;
    }

    @Override
    public long getMaxFontSize() {
      return maxFontSize;
    }
  }

  /**
   * Mini: 40 dp sign, 3 dp border, font 16 to 18 sp, the smallest fixed style.
   */
  @StabilityInferred(parameters = 1)
  public static final class Mini extends SignStyle {
    public static final Mini INSTANCE = new Mini();
    private static final float borderWidth = Dp.constructor_impl(3);
    private static final float signSize = Dp.constructor_impl(40);
    private static final long minFontSize = TextUnitKt.getSp(16);
    private static final long maxFontSize = TextUnitKt.getSp(18);

    @Override
    public float getBorderWidth() {
      return borderWidth;
    }

    @Override
    public float getSignSize() {
      return signSize;
    }

    @Override
    public long getMinFontSize() {
      return minFontSize;
    }

    @Override
    public long getMaxFontSize() {
      return maxFontSize;
    }
  }

  /**
   * Small: 48 dp sign, 3 dp border, font 16 to 18 sp, matching Mini except for the sign size.
   */
  @StabilityInferred(parameters = 1)
  public static final class Small extends SignStyle {
    public static final Small INSTANCE = new Small();
    private static final float borderWidth = Dp.constructor_impl(3);
    private static final float signSize = Dp.constructor_impl(48);
    private static final long minFontSize = TextUnitKt.getSp(16);
    private static final long maxFontSize = TextUnitKt.getSp(18);

    @Override
    public float getBorderWidth() {
      return borderWidth;
    }

    @Override
    public float getSignSize() {
      return signSize;
    }

    @Override
    public long getMinFontSize() {
      return minFontSize;
    }

    @Override
    public long getMaxFontSize() {
      return maxFontSize;
    }
  }

  /**
   * The only style with per-instance values. Two instances holding equal values compare equal,
   * whereas the fixed styles keep the default identity equality of their single INSTANCE.
   */
  @StabilityInferred(parameters = 1)
  public static final class Custom extends SignStyle {
    public final float signSize;
    public final float borderWidth;
    public final long minFontSize;
    public final long maxFontSize;

    /**
     * Parameter order is signSize, minFontSize, borderWidth, maxFontSize, which differs from the
     * field order, so positional calls must follow this list.
     */
    public Custom(float signSize, long minFontSize, float borderWidth, long maxFontSize) {
      this.signSize = signSize;
      this.minFontSize = minFontSize;
      this.borderWidth = borderWidth;
      this.maxFontSize = maxFontSize;
    }

    @Override
    public float getSignSize() {
      return this.signSize;
    }

    @Override
    public long getMinFontSize() {
      return this.minFontSize;
    }

    @Override
    public float getBorderWidth() {
      return this.borderWidth;
    }

    @Override
    public long getMaxFontSize() {
      return this.maxFontSize;
    }

    /**
     * Compares all four values through the Dp and TextUnit equality helpers; any other SignStyle,
     * including the fixed singletons, is unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Custom)) {
        return false;
      }
      Custom other = (Custom) o;
      if (!Dp.equals_impl0(this.signSize, other.signSize)) {
        return false;
      }
      if (!Dp.equals_impl0(this.borderWidth, other.borderWidth)) {
        return false;
      }
      if (!TextUnit.equals_impl0(this.minFontSize, other.minFontSize)) {
        return false;
      }
      if (!TextUnit.equals_impl0(this.maxFontSize, other.maxFontSize)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A 31-multiplier fold over signSize, borderWidth, minFontSize and maxFontSize in that
      // order, the same order that equals checks them.
      int result = Dp.hashCode_impl(this.signSize) * 31;
      int withBorder = (Float.hashCode(this.borderWidth) + result) * 31;
      int withMinFont = (TextUnit.hashCode_impl(this.minFontSize) + withBorder) * 31;
      return TextUnit.hashCode_impl(this.maxFontSize) + withMinFont;
    }

    @Override
    public String toString() {
      // Output has the form Custom(signSize=..., borderWidth=..., minFontSize=...,
      // maxFontSize=...), with each value formatted by its unit's toString.
      String signSize = Dp.toString_impl(this.signSize);
      String borderWidth = Dp.toString_impl(this.borderWidth);
      String minFontSize = TextUnit.toString_impl(this.minFontSize);
      String maxFontSize = TextUnit.toString_impl(this.maxFontSize);
      return androidx.compose.foundation.f.c(new StringBuilder().append("Custom(signSize=").append(signSize).append(", borderWidth=").append(borderWidth).append(", minFontSize="), minFontSize, ", maxFontSize=", maxFontSize, ")");
    }
  }
}
