/*
 * Holds color resource ids and the composition local that carries the active ColorTheme. The int
 * fields and list entries are R.color resource ids, not ARGB color values, so they must be
 * resolved through resources before drawing. The gradient lists keep their ids in order, starting
 * with the start color.
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.List;

import nl.talririx.R;

import app.cits.SpeedAdviceFactory;
import kotlin.collections.CollectionsKt;

public final class ColorResources {
    /**
     * Because the local is static, providing a different ColorTheme recomposes everything below
     * the provider rather than only the readers. The SpeedAdviceFactory passed here supplies the
     * value used when no provider is in scope.
     */
    public static final ProvidableCompositionLocal<ColorTheme> LocalColors = CompositionLocalKt.staticCompositionLocalOf((kotlin.jvm.functions.Function0) new SpeedAdviceFactory(4));
    /**
     * Each field holds a generated resource id, so using it directly as a color value gives the
     * wrong result.
     */
    public static final int white = R.color.fmx_white;
    public static final int gray100 = R.color.fmx_gray_100;
    public static final int gray200 = R.color.fmx_gray_200;
    public static final int gray300 = R.color.fmx_gray_300;
    public static final int gray400 = R.color.fmx_gray_400;
    public static final int gray500 = R.color.fmx_gray_500;
    public static final int gray600 = R.color.fmx_gray_600;
    public static final int gray700 = R.color.fmx_gray_700;
    public static final int gray800 = R.color.fmx_gray_800;
    public static final int gray900 = R.color.fmx_gray_900;
    public static final int black = R.color.fmx_black;

    // Parking related
    public static final int parkingBlue = R.color.fmx_parking_blue;
    /**
     * Not every suffix has all three roles. Be has border and text ids but no background, and Atdk
     * has only a border, so the Other ids are the only complete set.
     */
    public static final int plateBackgroundNl = R.color.fmx_parking_licence_plate_background_nl;
    public static final int plateBackgroundOther = R.color.fmx_parking_licence_plate_background_other;
    public static final int plateBorderNl = R.color.fmx_parking_licence_plate_border_nl;
    public static final int plateBorderBe = R.color.fmx_parking_licence_plate_border_be;
    public static final int plateBorderAtdk = R.color.fmx_parking_licence_plate_border_atdk;
    public static final int plateBorderOther = R.color.fmx_parking_licence_plate_border_other;
    public static final int plateTextNl = R.color.fmx_parking_licence_plate_text_nl;
    public static final int plateTextBe = R.color.fmx_parking_licence_plate_text_be;
    public static final int plateTextOther = R.color.fmx_parking_licence_plate_text_other;

    // What's new pages styling
    public static final int whatsnewBlueLight = R.color.fmx_whatsnew_blue_light;
    public static final int whatsnewBlue = R.color.fmx_whatsnew_blue;
    public static final int whatsnewOrangeLight = R.color.fmx_whatsnew_orange_light;
    public static final int whatsnewOrange = R.color.fmx_whatsnew_orange;

    public static final int greenSignal = R.color.fmx_green_signal;

    // Pro pages styling
    public static final int proPurplePrimary = R.color.pro_purple_primary;
    public static final int proPurpleSecondary = R.color.pro_purple_secondary;
    public static final int proPurpleTertiary = R.color.pro_purple_tertiary;
    public static final int proErrorDialogBackground = R.color.pro_error_dialog_background;

    /**
     * The start id is listed twice, so two of the three entries are the start color and only the
     * last is the end color.
     */
    public static final List<Integer> startGradientColors = CollectionsKt.listOf(new Integer[]{
            R.color.start_gradient_start,
            R.color.start_gradient_start,
            R.color.start_gradient_end
    });

    public static final List<Integer> proNeutralGradientColors = CollectionsKt.listOf(new Integer[]{
            R.color.pro_neutral_gradient_start,
            R.color.pro_neutral_gradient_mid,
            R.color.pro_neutral_gradient_end});

    public static final List<Integer> proNeutralGradientAltColors = CollectionsKt.listOf(new Integer[]{
            R.color.pro_neutral_gradient_start,
            R.color.pro_neutral_gradient_mid,
            R.color.pro_neutral_gradient_end
    });
    /**
     * Holds only the start and mid ids of the standard gradient and leaves out its end id.
     */
    public static final List<Integer> proStandardGradientShortColors = CollectionsKt.listOf(new Integer[]{
            R.color.pro_standard_gradient_start,
            R.color.pro_standard_gradient_mid
    });

    public static final List<Integer> proStandardGradientColors = CollectionsKt.listOf(new Integer[]{
            R.color.pro_standard_gradient_start,
            R.color.pro_standard_gradient_mid,
            R.color.pro_standard_gradient_end
    });

    /**
     * As in startGradientColors, the repeated start id fills two of the three entries.
     */
    public static final List<Integer> proPlusGradientColors = CollectionsKt.listOf(new Integer[]{
            R.color.pro_plus_gradient_start,
            R.color.pro_plus_gradient_start,
            R.color.pro_plus_gradient_end
    });
    /**
     * Two entries: the title gradient's start and end ids.
     */
    public static final List<Integer> proTitleGradientColors = CollectionsKt.listOf(new Integer[]{
            R.color.pro_title_gradient_start,
            R.color.pro_title_gradient_end
    });
    /**
     * Runs from the light blue id to the blue id.
     */
    public static final List<Integer> blueGradientColors = CollectionsKt.listOf(new Integer[]{
            R.color.fmx_lightblue,
            R.color.fmx_blue
    });

    public static final int proLabelColor = R.color.pro_label_color;
}
