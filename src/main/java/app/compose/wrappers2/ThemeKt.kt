/*
 * Builds the app's Compose theme and exposes it to composable content. DefaultTheme collects a
 * dark-mode StateFlow and builds one of two palettes, night or day, from color resources. It
 * passes that palette to ProvideFMXTheme together with dimension tokens, AppTypography and the
 * default icon set, none of which depend on the mode. ProvideFMXTheme keeps remembered copies of
 * these values, writes the color groups back into its copy on every composition, and provides all
 * of them through composition locals with the font scale pinned to 1. AppTheme and FMXTheme are
 * the entry points and differ only in their default flow. The JvmName annotation makes Java
 * callers see these functions on the class ThemeKt.
 */
@file:JvmName("ThemeKt")

package app.compose.wrappers2

import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density

import app.checks.ChecksState
import app.checks.IconsDefaults
import app.checks.IconsLocal

import app.theme.AppColorScheme
import app.theme.ColorGroups
import app.theme.ColorPair
import app.theme.ColorPair2
import app.theme.ColorQuad
import app.theme.ColorQuint
import app.theme.ColorDuo
import app.theme.ColorResources
import app.theme.ColorScheme
import app.theme.ColorTheme
import app.theme.ChipColors2
import app.theme.ButtonColors2
import app.theme.ComponentColors
import app.theme.ContainerColor
import app.theme.ContentColor
import app.theme.ExtendedPalette
import app.theme.GradientTheme
import app.theme.MaterialPalette
import app.theme.SliderColors2
import app.theme.SwitchColors2
import app.theme.SwitchColors3
import app.theme.TextFieldColors2
import app.theme.ThemeState

import app.theme2.DimenTokens
import app.theme2.DimensLocals
import app.theme2.StyleSet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * Builds a complete ColorTheme for the current mode and hands it to ProvideFMXTheme. Each
 * colorResource call is itself composable and resolves the color from the current resources, so
 * the whole palette is read again whenever this function recomposes, for example after the flow
 * emits. Both branches build the same ten groups in the same order. The ColorTheme arguments and
 * the arguments inside each group are all positional, so an edit in one branch must keep the order
 * the constructors expect and should usually be repeated in the other branch.
 */
@Composable
fun DefaultTheme(darkTheme: StateFlow<Boolean>, content: @Composable () -> Unit) {
    // Declared without a value so that each branch of the if below assigns it exactly once.
    // Kotlin's definite-assignment check stops the build if a branch leaves it unset.
    val colors: ColorTheme
    // Assigned only after the if, because the icon set is the same in dark and light mode.
    val checksState: ChecksState
    // collectAsState subscribes to the flow while this call stays in composition and returns its
    // latest value. Every new emission therefore recomposes DefaultTheme and runs the other
    // branch. Example: the flow emits true and the night palette is built; a later false builds
    // the day palette, and it is passed to the same ProvideFMXTheme call.
    if (darkTheme.collectAsState().value) {
        // Night palette. Brand hues use the _night resources, and the surface, foreground, outline
        // and special groups use _dark resources. SwitchColors2 (gray100 to gray900), ChartColors
        // and GradientStops take exactly the same resources as the day branch. Shadows, cards,
        // buttons, icons, surfaces, chips, dividers and the MaterialPalette differ.
        // MaterialPalette runs from dark grays and black at the start toward white and gray100 at
        // the end.
        colors =
            ColorTheme(
                ColorScheme(
                    colorResource(R.color.fmx_blue_night),
                    colorResource(R.color.fmx_green_night),
                    colorResource(R.color.fmx_orange_night),
                    colorResource(R.color.fmx_red_night),
                    colorResource(R.color.fmx_yellow_night),
                    colorResource(R.color.fmx_lightblue_night),
                    colorResource(R.color.fmx_lighter_blue),
                    colorResource(R.color.fmx_blurple_night),
                    colorResource(R.color.fmx_purple_night),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.black)
                ),
                SwitchColors2(
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray200),
                    colorResource(ColorResources.gray300),
                    colorResource(ColorResources.gray400),
                    colorResource(ColorResources.gray500),
                    colorResource(ColorResources.gray600),
                    colorResource(ColorResources.gray700),
                    colorResource(ColorResources.gray800),
                    colorResource(ColorResources.gray900)
                ),
                GradientTheme(
                    colorResource(ColorResources.greenSignal),
                    ColorResources.blueGradientColors.map { colorResource(it) },
                    GradientTheme.ShadowColors(
                        colorResource(ColorResources.black),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray800),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray400)
                    ),
                    GradientTheme.ChartColors(
                        colorResource(ColorResources.parkingBlue),
                        colorResource(ColorResources.plateBackgroundNl),
                        colorResource(ColorResources.plateBackgroundOther),
                        colorResource(ColorResources.plateBorderNl),
                        colorResource(ColorResources.plateBorderBe),
                        colorResource(ColorResources.plateBorderAtdk),
                        colorResource(ColorResources.plateBorderOther),
                        colorResource(ColorResources.plateTextNl),
                        colorResource(ColorResources.plateTextBe),
                        colorResource(ColorResources.plateTextOther),
                        colorResource(ColorResources.parkingBlue)
                    ),
                    GradientTheme.GradientStops(
                        listOf(
                            colorResource(ColorResources.whatsnewBlueLight),
                            colorResource(ColorResources.whatsnewBlue)
                        ),
                        listOf(
                            colorResource(ColorResources.whatsnewOrangeLight),
                            colorResource(ColorResources.whatsnewOrange)
                        )
                    )
                ),
                AppColorScheme(
                    AppColorScheme.CardColors2(
                        colorResource(ColorResources.white),
                        colorResource(R.color.fmx_red_night),
                        colorResource(ColorResources.gray500),
                        colorResource(ColorResources.black),
                        colorResource(ColorResources.gray400)
                    ),
                    AppColorScheme.ButtonColors2(
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray700),
                        colorResource(ColorResources.gray400)
                    ),
                    AppColorScheme.ExtendedColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.white),
                        colorResource(R.color.fmx_lighter_blue),
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray500),
                        colorResource(ColorResources.gray500),
                        colorResource(ColorResources.white)
                    ),
                    AppColorScheme.StatusColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray700)
                    ),
                    AppColorScheme.IconColors(
                        colorResource(ColorResources.gray800),
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray600),
                        colorResource(ColorResources.gray700)
                    ),
                    AppColorScheme.SurfaceColors(
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.black),
                        colorResource(ColorResources.gray900)
                    ),
                    AppColorScheme.BorderColors(
                        colorResource(R.color.fmx_blue_night),
                        Color.Transparent,
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray300),
                        colorResource(ColorResources.gray400)
                    ),
                    AppColorScheme.HoverColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.gray400),
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.gray100)
                    ),
                    AppColorScheme.HighlightColor(
                        colorResource(ColorResources.gray700)
                    ),
                    AppColorScheme.ChipColors2(
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray400),
                        colorResource(ColorResources.gray600),
                        colorResource(R.color.fmx_blue_night)
                    ),
                    AppColorScheme.DividerColors(
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray800)
                    ),
                    AppColorScheme.ProgressColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(R.color.fmx_red_night),
                        colorResource(ColorResources.white)
                    ),
                    colorResource(ColorResources.gray800)
                ),
                ExtendedPalette(
                    colorResource(ColorResources.proPurplePrimary),
                    colorResource(ColorResources.proPurpleSecondary),
                    colorResource(ColorResources.proPurpleTertiary),
                    colorResource(ColorResources.proErrorDialogBackground),
                    ColorResources.startGradientColors.map { colorResource(it) },
                    ColorResources.proNeutralGradientColors.map { colorResource(it) },
                    ColorResources.proNeutralGradientAltColors.map { colorResource(it) },
                    ColorResources.proStandardGradientShortColors.map { colorResource(it) },
                    ColorResources.proStandardGradientColors.map { colorResource(it) },
                    ColorResources.proPlusGradientColors.map { colorResource(it) },
                    ColorResources.proTitleGradientColors.map { colorResource(it) },
                    colorResource(ColorResources.gray700),
                    colorResource(ColorResources.proLabelColor)
                ),
                MaterialPalette(
                    colorResource(ColorResources.gray600),
                    colorResource(ColorResources.gray800),
                    colorResource(ColorResources.gray900),
                    colorResource(ColorResources.black),
                    colorResource(ColorResources.gray300),
                    colorResource(ColorResources.gray700),
                    colorResource(ColorResources.gray900),
                    colorResource(ColorResources.gray800),
                    colorResource(ColorResources.black),
                    colorResource(ColorResources.gray900),
                    colorResource(ColorResources.gray700),
                    colorResource(ColorResources.black),
                    colorResource(ColorResources.gray500),
                    colorResource(ColorResources.gray400),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray500),
                    colorResource(ColorResources.gray300),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.gray100)
                ),
                ComponentColors(
                    ButtonColors2(
                        colorResource(R.color.surface_default_highest_dark),
                        colorResource(R.color.surface_default_higher_dark),
                        colorResource(R.color.surface_default_default_dark),
                        colorResource(R.color.surface_default_lower_dark),
                        colorResource(R.color.surface_default_lowest_dark)
                    ),
                    TextFieldColors2(
                        colorResource(R.color.surface_brand_dark),
                        colorResource(R.color.surface_brand_alt_dark),
                        colorResource(R.color.surface_pro_dark),
                        colorResource(R.color.surface_pro_alt_dark),
                        colorResource(R.color.surface_pro_plus_dark)
                    ),
                    SliderColors2(
                        colorResource(R.color.surface_danger_dark),
                        colorResource(R.color.surface_danger_alt_dark),
                        colorResource(R.color.surface_warning_dark),
                        colorResource(R.color.surface_warning_alt_dark),
                        colorResource(R.color.surface_attention_dark),
                        colorResource(R.color.surface_info_dark),
                        colorResource(R.color.surface_info_alt_dark),
                        colorResource(R.color.surface_success_dark),
                        colorResource(R.color.surface_success_alt_dark)
                    ),
                    SwitchColors3(
                        colorResource(R.color.surface_parking_dark),
                        colorResource(R.color.surface_police_dark),
                        colorResource(R.color.surface_firetruck_dark),
                        colorResource(R.color.surface_signal_dark),
                        colorResource(R.color.surface_speedcam_dark),
                        colorResource(R.color.surface_ambulance_dark),
                        colorResource(R.color.surface_emergency_dark),
                        colorResource(R.color.surface_nWeg_dark),
                        colorResource(R.color.surface_scrim_dark),
                        colorResource(R.color.surface_gradient_gerrit_start_dark),
                        colorResource(R.color.surface_gradient_gerrit_end_dark),
                        colorResource(R.color.surface_gradient_pro_start_dark),
                        colorResource(R.color.surface_gradient_pro_end_dark)
                    )
                ),
                ColorGroups(
                    ColorQuint(
                        colorResource(R.color.foreground_default_dark),
                        colorResource(R.color.foreground_default_disabled_dark),
                        colorResource(R.color.foreground_alt_dark),
                        colorResource(R.color.foreground_weak_dark),
                        colorResource(R.color.foreground_label_dark)
                    ),
                    ColorPair(
                        colorResource(R.color.foreground_content_brand_dark),
                        colorResource(R.color.foreground_content_pro_dark)
                    ),
                    ColorQuad(
                        colorResource(R.color.foreground_content_danger_dark),
                        colorResource(R.color.foreground_content_warning_dark),
                        colorResource(R.color.foreground_content_info_dark),
                        colorResource(R.color.foreground_content_success_dark)
                    ),
                    ColorDuo(
                        colorResource(R.color.utility_system_black_dark),
                        colorResource(R.color.utility_system_white_dark)
                    )
                ),
                ThemeState(
                    ChipColors2(
                        colorResource(R.color.foreground_outline_default_dark),
                        colorResource(R.color.foreground_outline_alt_dark),
                        colorResource(R.color.foreground_outline_stronger_dark),
                        colorResource(R.color.foreground_outline_strongest_dark),
                        colorResource(R.color.foreground_outline_inverted_dark),
                        colorResource(R.color.foreground_outline_inverted_strong_dark)
                    )
                ),
                ColorPair2(
                    ContentColor(
                        colorResource(R.color.special_shadow_default_dark)
                    ),
                    ContainerColor(
                        colorResource(R.color.fmx_gray_500)
                    )
                )
            )
    } else {
        // Day palette. Brand hues use the resources without the _night suffix, and the semantic
        // groups use _light resources. Its MaterialPalette steps in order from white through
        // gray100, gray200, gray400 to gray900 and black. Several entries still take _night
        // resources: the first seven ExtendedColors, the blue HoverColors, the first two
        // ProgressColors and the last chip color. These entries are therefore identical in both
        // modes.
        colors =
            ColorTheme(
                ColorScheme(
                    colorResource(R.color.fmx_blue),
                    colorResource(R.color.fmx_green),
                    colorResource(R.color.fmx_orange),
                    colorResource(R.color.fmx_red),
                    colorResource(R.color.fmx_yellow),
                    colorResource(R.color.fmx_lightblue),
                    colorResource(R.color.fmx_lighter_blue),
                    colorResource(R.color.fmx_blurple),
                    colorResource(R.color.fmx_purple),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.black)
                ),
                SwitchColors2(
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray200),
                    colorResource(ColorResources.gray300),
                    colorResource(ColorResources.gray400),
                    colorResource(ColorResources.gray500),
                    colorResource(ColorResources.gray600),
                    colorResource(ColorResources.gray700),
                    colorResource(ColorResources.gray800),
                    colorResource(ColorResources.gray900)
                ),
                GradientTheme(
                    colorResource(ColorResources.greenSignal),
                    ColorResources.blueGradientColors.map { colorResource(it) },
                    GradientTheme.ShadowColors(
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.black),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray500)
                    ),
                    GradientTheme.ChartColors(
                        colorResource(ColorResources.parkingBlue),
                        colorResource(ColorResources.plateBackgroundNl),
                        colorResource(ColorResources.plateBackgroundOther),
                        colorResource(ColorResources.plateBorderNl),
                        colorResource(ColorResources.plateBorderBe),
                        colorResource(ColorResources.plateBorderAtdk),
                        colorResource(ColorResources.plateBorderOther),
                        colorResource(ColorResources.plateTextNl),
                        colorResource(ColorResources.plateTextBe),
                        colorResource(ColorResources.plateTextOther),
                        colorResource(ColorResources.parkingBlue)
                    ),
                    GradientTheme.GradientStops(
                        listOf(
                            colorResource(ColorResources.whatsnewBlueLight),
                            colorResource(ColorResources.whatsnewBlue)
                        ),
                        listOf(
                            colorResource(ColorResources.whatsnewOrangeLight),
                            colorResource(ColorResources.whatsnewOrange)
                        )
                    )
                ),
                AppColorScheme(
                    AppColorScheme.CardColors2(
                        colorResource(ColorResources.gray900),
                        colorResource(R.color.fmx_red),
                        colorResource(ColorResources.gray400),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray500)
                    ),
                    AppColorScheme.ButtonColors2(
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray400)
                    ),
                    AppColorScheme.ExtendedColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.white),
                        colorResource(R.color.fmx_lighter_blue),
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray500),
                        colorResource(ColorResources.gray500),
                        colorResource(ColorResources.black)
                    ),
                    AppColorScheme.StatusColors(
                        colorResource(R.color.fmx_blue),
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray100)
                    ),
                    AppColorScheme.IconColors(
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.gray200),
                        colorResource(ColorResources.gray100)
                    ),
                    AppColorScheme.SurfaceColors(
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray100),
                        colorResource(ColorResources.white)
                    ),
                    AppColorScheme.BorderColors(
                        colorResource(R.color.fmx_blue),
                        Color.Transparent,
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray300),
                        colorResource(ColorResources.gray400)
                    ),
                    AppColorScheme.HoverColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.gray300),
                        colorResource(R.color.fmx_blue_night),
                        colorResource(ColorResources.gray400)
                    ),
                    AppColorScheme.HighlightColor(
                        colorResource(ColorResources.gray100)
                    ),
                    AppColorScheme.ChipColors2(
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.gray900),
                        colorResource(ColorResources.gray500),
                        colorResource(R.color.fmx_lighter_blue),
                        colorResource(R.color.fmx_blue_night)
                    ),
                    AppColorScheme.DividerColors(
                        colorResource(ColorResources.white),
                        colorResource(ColorResources.white)
                    ),
                    AppColorScheme.ProgressColors(
                        colorResource(R.color.fmx_blue_night),
                        colorResource(R.color.fmx_red_night),
                        colorResource(ColorResources.black)
                    ),
                    colorResource(ColorResources.gray100)
                ),
                ExtendedPalette(
                    colorResource(ColorResources.proPurplePrimary),
                    colorResource(ColorResources.proPurpleSecondary),
                    colorResource(ColorResources.proPurpleTertiary),
                    colorResource(ColorResources.proErrorDialogBackground),
                    ColorResources.startGradientColors.map { colorResource(it) },
                    ColorResources.proNeutralGradientColors.map { colorResource(it) },
                    ColorResources.proNeutralGradientAltColors.map { colorResource(it) },
                    ColorResources.proStandardGradientShortColors.map { colorResource(it) },
                    ColorResources.proStandardGradientColors.map { colorResource(it) },
                    ColorResources.proPlusGradientColors.map { colorResource(it) },
                    ColorResources.proTitleGradientColors.map { colorResource(it) },
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.proLabelColor)
                ),
                MaterialPalette(
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.white),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray100),
                    colorResource(ColorResources.gray200),
                    colorResource(ColorResources.gray200),
                    colorResource(ColorResources.gray200),
                    colorResource(ColorResources.gray400),
                    colorResource(ColorResources.gray500),
                    colorResource(ColorResources.gray600),
                    colorResource(ColorResources.gray600),
                    colorResource(ColorResources.gray700),
                    colorResource(ColorResources.gray900),
                    colorResource(ColorResources.gray900),
                    colorResource(ColorResources.black),
                    colorResource(ColorResources.black)
                ),
                ComponentColors(
                    ButtonColors2(
                        colorResource(R.color.surface_default_highest_light),
                        colorResource(R.color.surface_default_higher_light),
                        colorResource(R.color.surface_default_default_light),
                        colorResource(R.color.surface_default_lower_light),
                        colorResource(R.color.surface_default_lowest_light)
                    ),
                    TextFieldColors2(
                        colorResource(R.color.surface_brand_light),
                        colorResource(R.color.surface_brand_alt_light),
                        colorResource(R.color.surface_pro_light),
                        colorResource(R.color.surface_pro_alt_light),
                        colorResource(R.color.surface_pro_plus_light)
                    ),
                    SliderColors2(
                        colorResource(R.color.surface_danger_light),
                        colorResource(R.color.surface_danger_alt_light),
                        colorResource(R.color.surface_warning_light),
                        colorResource(R.color.surface_warning_alt_light),
                        colorResource(R.color.surface_attention_light),
                        colorResource(R.color.surface_info_light),
                        colorResource(R.color.surface_info_alt_light),
                        colorResource(R.color.surface_success_light),
                        colorResource(R.color.surface_success_alt_light)
                    ),
                    SwitchColors3(
                        colorResource(R.color.surface_parking_light),
                        colorResource(R.color.surface_police_light),
                        colorResource(R.color.surface_firetruck_light),
                        colorResource(R.color.surface_signal_light),
                        colorResource(R.color.surface_speedcam_light),
                        colorResource(R.color.surface_ambulance_light),
                        colorResource(R.color.surface_emergency_light),
                        colorResource(R.color.surface_nWeg_light),
                        colorResource(R.color.surface_scrim_light),
                        colorResource(R.color.surface_gradient_gerrit_start_light),
                        colorResource(R.color.surface_gradient_gerrit_end_light),
                        colorResource(R.color.surface_gradient_pro_start_light),
                        colorResource(R.color.surface_gradient_pro_end_light)
                    )
                ),
                ColorGroups(
                    ColorQuint(
                        colorResource(R.color.foreground_default_light),
                        colorResource(R.color.foreground_default_disabled_light),
                        colorResource(R.color.foreground_alt_light),
                        colorResource(R.color.foreground_weak_light),
                        colorResource(R.color.foreground_label_light)
                    ),
                    ColorPair(
                        colorResource(R.color.foreground_content_brand_light),
                        colorResource(R.color.foreground_content_pro_light)
                    ),
                    ColorQuad(
                        colorResource(R.color.foreground_content_danger_light),
                        colorResource(R.color.foreground_content_warning_light),
                        colorResource(R.color.foreground_content_info_light),
                        colorResource(R.color.foreground_content_success_light)
                    ),
                    ColorDuo(
                        colorResource(R.color.utility_system_black_light),
                        colorResource(R.color.utility_system_white_light)
                    )
                ),
                ThemeState(
                    ChipColors2(
                        colorResource(R.color.foreground_outline_default_light),
                        colorResource(R.color.foreground_outline_alt_light),
                        colorResource(R.color.foreground_outline_stronger_light),
                        colorResource(R.color.foreground_outline_strongest_light),
                        colorResource(R.color.foreground_outline_inverted_light),
                        colorResource(R.color.foreground_outline_inverted_strong_light)
                    )
                ),
                ColorPair2(
                    ContentColor(
                        colorResource(R.color.special_shadow_default_light)
                    ),
                    ContainerColor(
                        colorResource(R.color.fmx_gray_600)
                    )
                )
            )
    }
    // The same default icon set is used in both modes. ProvideFMXTheme reads the values of its
    // checksState and closeState once, when it is first composed.
    checksState = IconsDefaults.defaultIcons
    // Dimension tokens do not depend on dark mode either. They reach ProvideFMXTheme as its
    // dimensions StyleSet.
    val style = DimenTokens.dimens
    // Arguments are positional: colors, dimensions, the Material3 Typography from AppTypography,
    // iconography, then content. Because ProvideFMXTheme remembers everything except the colors,
    // only the colors argument has any effect after the first composition.
    ProvideFMXTheme(
        colors,
        style,
        AppTypography.typography,
        checksState,
        content
    )
}

/**
 * The app theme around content: the palette follows the given dark-mode flow, by default the
 * app's own (DarkThemeFlow), as the screens that host Compose content pass it.
 */
@Composable
fun AppTheme(
    darkTheme: StateFlow<Boolean> = DarkThemeFlow.darkThemeFlow,
    content: @Composable () -> Unit
) {
    // Forwards both arguments unchanged to DefaultTheme. AppTheme adds nothing but its default
    // flow, so a caller that passes its own flow gets exactly the same result as FMXTheme with
    // that flow.
    DefaultTheme(darkTheme, content)
}

/**
 * Behaves like AppTheme except for its default flow, which is a new MutableStateFlow(false)
 * created on each call. Nothing else holds a reference to it, so it is never set to true. Without
 * an argument, FMXTheme therefore always shows the day palette.
 */
@Composable
fun FMXTheme(
    darkTheme: StateFlow<Boolean> = MutableStateFlow(false),
    content: @Composable () -> Unit
) {
    // The dark-mode source is whatever flow arrives here; this function never reads DarkThemeFlow
    // itself.
    DefaultTheme(darkTheme, content)
}

/**
 * Makes the theme values available to content through composition locals. On first composition it
 * copies the colors, dimensions, typography and icon state into remember blocks, so each provided
 * object keeps its identity across recompositions. Of these, only the color groups are written
 * again on later passes. The dimensions, typography and icon copies keep their first values even
 * if a later call passes different arguments, because their remember calls have no keys. Example:
 * when AppTheme switches from dark to light, the same colorPalette object stays provided and
 * receives the day groups.
 */
@Composable
fun ProvideFMXTheme(
    colors: ColorTheme,
    dimensions: StyleSet,
    typography: Typography,
    iconography: ChecksState,
    content: @Composable () -> Unit
) {
    // Runs only on first composition and builds a ColorTheme separate from the caller's. The field
    // writes below then change this copy and never the colors object that was passed in.
    val colorPalette = remember {
        // The arguments follow the constructor's positional order, which puts elementColors fourth
        // and proColors fifth. The field writes further down use a different order, which is
        // harmless because they assign by name.
        ColorTheme(
            colors.primaryColors,
            colors.grayShades,
            colors.featureColors,
            colors.elementColors,
            colors.proColors,
            colors.lightDarkColors,
            colors.surfaceColors,
            colors.contentColors,
            colors.outlineColors,
            colors.specialColors
        )
    }
    // Remembered without keys, so a later call with a different dimensions object still provides
    // the values captured at first composition.
    val dimens =
        remember {
            // Copies the five token groups out of the argument into a new StyleSet instance. The
            // provided object is therefore a different instance from the one the caller passed.
            StyleSet(
                dimensions.padding,
                dimensions.radius,
                dimensions.size,
                dimensions.stroke,
                dimensions.fontSize
            )
        }
    // Also a remember without keys: a different typography passed on a later composition is not
    // picked up.
    val txt =
        remember {
            // Material3 Typography.copy() with no arguments returns a new Typography that holds
            // the same text styles.
            typography.copy()
        }
    // Inside its own initializer a Kotlin local is not yet in scope, so iconography there still
    // means the parameter. From the next statement on, the name refers to this remembered copy,
    // and that copy is what the provider below supplies to content.
    val iconography =
        remember {
            // Builds the copy from the values of checksState and closeState read at first
            // composition, not from the caller's state objects. Later changes to those states do
            // not reach this copy through this code.
            ChecksState(
                iconography.checksState.value,
                iconography.closeState.value
            )
        }

    // Keep the remembered palette in sync with the given colors on every composition
    colorPalette.primaryColors = colors.primaryColors
    // These writes run on every pass and before CompositionLocalProvider, so content composed
    // below sees the colors from this call. Example: on first composition the remember block
    // captures the night groups. On a recomposition with day colors that block is skipped, and
    // these ten writes replace every group in the same colorPalette object.
    colorPalette.grayShades = colors.grayShades
    colorPalette.featureColors = colors.featureColors
    // Each write targets its own field, so their order does not matter. What matters is that every
    // group from the constructor call above gets a write here; a group left out would keep its
    // first-composition value after a mode switch.
    colorPalette.proColors = colors.proColors
    colorPalette.elementColors = colors.elementColors
    colorPalette.lightDarkColors = colors.lightDarkColors
    colorPalette.surfaceColors = colors.surfaceColors
    colorPalette.contentColors = colors.contentColors
    colorPalette.outlineColors = colors.outlineColors
    // This is the tenth write, matching the ten arguments of the remembered constructor call. A
    // group added to ColorTheme needs both an argument in that call and a write here.
    colorPalette.specialColors = colors.specialColors

    // Provides six locals at once around content: the remembered palette, dimensions, typography
    // and icon copies, plus the two below. AppTypography.baseTextStyle goes to the
    // androidx.compose.material LocalTextStyle, which is a different local from the one Material3
    // components read. The density comes from LocalDensity.current in the caller's scope, so the
    // device pixel density is kept and only the font scale changes. Example: at density 2.75,
    // 16.sp comes out as 16 × 2.75 × 1 = 44 px whatever the user's font size setting.
    CompositionLocalProvider(
        ColorResources.LocalColors provides colorPalette,
        DimensLocals.LocalDimens provides dimens,
        LocalTextStyle provides AppTypography.baseTextStyle,
        AppTypography.LocalTypography provides txt,
        IconsLocal.localIcons provides iconography,
        // Fixed font scale, ignoring the system setting
        LocalDensity provides Density(LocalDensity.current.density, 1f),
        content = content
    )
}
