package app.compose.wrappers2

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.talririx.R
import app.theme2.DimenTokens

/**
 * App typography built on the Inter font family, with font sizes taken from
 * DimenTokens.dimens.fontSize.
 */

object AppTypography {

    /** Inter font family — full weight range for fine-grained control */
    @JvmField
    val interFamily = FontFamily(
        listOf(
            Font(R.font.inter_thin,       FontWeight.W100, FontStyle.Normal),
            Font(R.font.inter_extralight, FontWeight.W200, FontStyle.Normal),
            Font(R.font.inter_light,      FontWeight.W300, FontStyle.Normal),
            Font(R.font.inter_regular,    FontWeight.W400, FontStyle.Normal),
            Font(R.font.inter_medium,     FontWeight.W500, FontStyle.Normal),
            Font(R.font.inter_semibold,   FontWeight.W600, FontStyle.Normal),
            Font(R.font.inter_bold,       FontWeight.W700, FontStyle.Normal),
            Font(R.font.inter_extrabold,  FontWeight.W800, FontStyle.Normal),
            Font(R.font.inter_black,      FontWeight.W900, FontStyle.Normal),
        )
    )

    /** Default Material 3 typography */
    val default = Typography()

    /** Base style: only the Inter font family set (the default text style under the theme). */
    val baseTextStyle = TextStyle(fontFamily = interFamily)

    // Font size tokens, looked up again on every access.
    private val sizes get() = DimenTokens.dimens.fontSize

    /**
     * Built once, when the object is first used, so the sizes getter is read only at that moment
     * and later changes to DimenTokens.dimens are not picked up here; the extension styles below
     * re-read the tokens on every access instead. Line heights are the font size times a factor:
     * 1.3 for display and headline styles (a 20 sp h3 gives 26 sp) and 1.5 for body and caption
     * styles. Letter spacing is a fraction of the size, so a 12 sp caption at 0.02 gets 0.24 sp.
     * displayMedium uses fixed values, 88 sp with 114.4 sp, which is the same 1.3 ratio, so it
     * does not follow the tokens. labelLarge and labelMedium set no line height and keep the
     * TextStyle default, because each slot is a whole new style rather than a copy of the Material
     * default. headlineSmall takes its line height from the headline size, not from h3.
     */
    val typography = Typography(
        // display_1 (900)
        displayLarge = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(900),                            // 900
            fontSize    = sizes.display1,
            lineHeight  = sizes.display1 * 1.3,
        ),

        // display_1_bold (800) — heavier display variant
        displayMedium = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(800),                            // 800
            fontSize    = 88.sp,
            lineHeight  = 114.4.sp,
        ),

        // display_2 (700)
        displaySmall = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(700),                            // 700
            fontSize    = sizes.display2,
            lineHeight  = sizes.display2 * 1.3,
        ),

        // h1 (900)
        headlineLarge = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(900),                            // 900
            fontSize    = sizes.h1,
            lineHeight  = sizes.h1 * 1.3,
        ),

        // h2 (800)
        headlineMedium = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(800),                            // 800
            fontSize    = sizes.h2,
            lineHeight  = sizes.h2 * 1.3,
        ),

        // h3 (400) — line height taken from the headline size
        headlineSmall = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(400),                            // 400
            fontSize    = sizes.h3,
            lineHeight  = sizes.headline,
        ),

        // Headline tier (600)
        titleLarge = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(600),                            // 600
            fontSize    = sizes.headline,
            lineHeight  = sizes.headline * 1.3,
        ),

        // Title tier (600)
        titleMedium = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(600),                            // 600
            fontSize    = sizes.h3,
            lineHeight  = sizes.h3 * 1.3,
        ),

        // Subtitle tier (700, +2% letter spacing)
        titleSmall = TextStyle(
            fontFamily   = interFamily,
            fontWeight   = FontWeight(700),                           // 700
            fontSize     = sizes.caption,
            letterSpacing = sizes.caption * 0.02,
            lineHeight   = sizes.caption * 1.5,
        ),

        // Body tier (500)
        bodyLarge = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(500),                            // 500
            fontSize    = sizes.body,
            lineHeight  = sizes.body * 1.5,
        ),

        // Body secondary (500)
        bodyMedium = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(500),                            // 500
            fontSize    = sizes.bodySecondary,
            lineHeight  = sizes.bodySecondary * 1.5,
        ),

        // Body small (400, +2% letter spacing, 1.5 lh)
        bodySmall = TextStyle(
            fontFamily   = interFamily,
            fontWeight   = FontWeight(400),                           // 400
            fontSize     = sizes.caption,
            letterSpacing = sizes.caption * 0.02,
            lineHeight   = sizes.caption * 1.5,
        ),

        // UI tier (700)
        labelLarge = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(700),                            // 700
            fontSize    = sizes.h3,
        ),

        // Label (500)
        labelMedium = TextStyle(
            fontFamily  = interFamily,
            fontWeight  = FontWeight(500),                            // 500
            fontSize    = sizes.body,
        ),

        // Label small (500, +1%) — slightly letterspaced small label
        labelSmall = TextStyle(
            fontFamily   = interFamily,
            fontWeight   = FontWeight(500),                           // 500
            fontSize     = sizes.bodySecondary,
            letterSpacing = sizes.bodySecondary * 0.01,
            lineHeight   = sizes.bodySecondary * 1.5,
        ),
    )

    /**
     * Composition local carrying the app typography.
     */
    val LocalTypography = staticCompositionLocalOf { Typography() }

    /** Same local, under the name the Java callers read. */
    @JvmField
    val localTypography = LocalTypography

    // The styles as functions of the typography, for callers that pass it in.
    @JvmStatic fun titleMedium(typography: Typography): TextStyle = typography.titleMedium
    @JvmStatic fun headlineMedium(typography: Typography): TextStyle = typography.headlineMedium
    @JvmStatic fun title(typography: Typography): TextStyle = typography.titleLarge
    @JvmStatic fun textStyle(typography: Typography): TextStyle = typography.bodyMedium
    @JvmStatic fun labelBold(typography: Typography): TextStyle = typography.labelBold
}

// ── Extra styles on Typography ───────────────────────────────────────────

/** Headline size, 700 weight, 36 sp line height */
val Typography.headlineMediumBold: TextStyle
    get() = TextStyle(
        fontFamily = AppTypography.interFamily,
        fontWeight = FontWeight.W700,
        fontSize   = DimenTokens.dimens.fontSize.headline,
        lineHeight = 36.sp,
    )

/** Body size, 700 weight */
val Typography.labelBold: TextStyle
    get() = TextStyle(
        fontFamily = AppTypography.interFamily,
        fontWeight = FontWeight.W700,
        fontSize   = DimenTokens.dimens.fontSize.body,
    )

/** Secondary body size, 600 weight, 19.36 sp line height */
val Typography.titleMediumSemiBold: TextStyle
    get() = TextStyle(
        fontFamily = AppTypography.interFamily,
        fontWeight = FontWeight.W600,
        fontSize   = DimenTokens.dimens.fontSize.bodySecondary,
        lineHeight = 19.36.sp,
    )

/** h3 size, 800 weight, italic */
val Typography.displayItalic: TextStyle
    get() {
        // This local sizes holds DimenTokens.dimens itself, not its fontSize, which is why
        // fontSize is named on each use below.
        val sizes = DimenTokens.dimens
        // A new style is created on every access. The italic comes from FontStyle.Italic,
        // since every font listed in interFamily is Normal. A 20 sp h3 gives a 26 sp line
        // height.
        return TextStyle(
            fontFamily = AppTypography.interFamily,
            fontWeight = FontWeight.W800,
            fontStyle  = FontStyle.Italic,
            fontSize   = sizes.fontSize.h3,
            lineHeight = sizes.fontSize.h3 * 1.3,
        )
    }
