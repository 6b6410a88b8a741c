/*
 * Maps the many nested colour names the composables read, such as colors.surface.card.background,
 * onto a small set of role colours. Each role is an extension property that reads one slot of a
 * ColorTheme palette. Each group class keeps only the ColorTheme it was built with and reads its
 * colours again on every access, so nothing is cached and no call order matters. A property that
 * returns a nested group builds a new wrapper on each read. A member typed State<Color> puts the
 * colour it reads into a new mutableStateOf each time.
 */
package app.theme

import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/*
 * The colour groups the composables read on the theme's colours (AppTheme.colors,
 * FMXTheme.colors, LocalColors.current) besides its ten palettes. Every colour is one of the
 * roles below, taken from the palettes DefaultTheme builds for light or dark mode, so each
 * follows the mode as the palettes do.
 */

/** Default foreground. */
internal val ColorTheme.roleText: Color get() = contentColors.quintColors.first
/** Alternative foreground. */
internal val ColorTheme.roleTextSecondary: Color get() = contentColors.quintColors.third
/** Weak foreground (hints, placeholders, disabled). */
internal val ColorTheme.roleTextWeak: Color get() = contentColors.quintColors.fourth
/** Label foreground. */
internal val ColorTheme.roleLabel: Color get() = contentColors.quintColors.fifth
/** Brand foreground (links, accents, selection). */
internal val ColorTheme.roleBrand: Color get() = contentColors.pairColors.start
/** Content on filled brand surfaces. */
internal val ColorTheme.roleOnBrand: Color get() = Color.White
/** Danger foreground. */
internal val ColorTheme.roleDanger: Color get() = contentColors.quadColors.first
/** Danger surface. */
internal val ColorTheme.roleDangerSurface: Color get() = surfaceColors.sliderColors.thumbColor
/** Danger surface, subtle. */
internal val ColorTheme.roleDangerSubtle: Color get() = surfaceColors.sliderColors.activeTrackColor.value
/** Warning surface. */
internal val ColorTheme.roleWarning: Color get() = surfaceColors.sliderColors.disabledThumbColor.value
/** Warning surface, subtle. */
internal val ColorTheme.roleWarningSubtle: Color get() = surfaceColors.sliderColors.disabledActiveTrack.value
/** Info surface. */
internal val ColorTheme.roleInfo: Color get() = surfaceColors.sliderColors.activeTickColor.value
/** Info surface, subtle. */
internal val ColorTheme.roleInfoSubtle: Color get() = surfaceColors.sliderColors.disabledTickColor.value
/** Success surface. */
internal val ColorTheme.roleSuccess: Color get() = surfaceColors.sliderColors.inactiveTrackColor
/** Success surface, subtle. */
internal val ColorTheme.roleSuccessSubtle: Color get() = surfaceColors.sliderColors.inactiveTickColor.value
/** Raised surface (cards, sheets, dialogs). */
internal val ColorTheme.roleSurfaceHighest: Color get() = surfaceColors.buttonColors.contentColor
/** Surface one step up. */
internal val ColorTheme.roleSurfaceHigher: Color get() = surfaceColors.buttonColors.disabledContent
/** Default surface (screen background). */
internal val ColorTheme.roleSurface: Color get() = surfaceColors.buttonColors.containerColor
/** Sunken surface (secondary fills). */
internal val ColorTheme.roleSurfaceLower: Color get() = surfaceColors.buttonColors.disabledContainer.value
/** Lowest surface. */
internal val ColorTheme.roleSurfaceLowest: Color get() = surfaceColors.buttonColors.focusedColor
/** Brand surface (filled buttons). */
internal val ColorTheme.roleBrandSurface: Color get() = surfaceColors.textFieldColors.textColor
/** Brand surface, alternative (pressed, highlight). */
internal val ColorTheme.roleBrandSurfaceAlt: Color get() = surfaceColors.textFieldColors.placeholderColor.value
/** Pro surface. */
internal val ColorTheme.rolePro: Color get() = surfaceColors.textFieldColors.cursorColor.value
/** Pro surface, alternative. */
internal val ColorTheme.roleProAlt: Color get() = surfaceColors.textFieldColors.focusedBorder.value
/** Default outline (dividers, borders). */
internal val ColorTheme.roleOutline: Color get() = outlineColors.theme.labelColor
/** Strong outline. */
internal val ColorTheme.roleOutlineStrong: Color get() = outlineColors.theme.borderColor.value
/** Scrim behind sheets and dialogs. */
internal val ColorTheme.roleScrim: Color get() = surfaceColors.switchColors.value.disabledUncheckedThumb.value
/** Shadow. */
internal val ColorTheme.roleShadow: Color get() = specialColors.first.value.value.value
/**
 * The gray steps read the grayShades slots in declaration order, from thumbChecked for 100 through
 * iconDisabled for 900. The slots carry switch-part names, so moving a step means changing which
 * slot it reads.
 */
internal val ColorTheme.roleGray100: Color get() = grayShades.thumbChecked
/**
 * Groups reach gray200 only as a State, through FeatureColorsElementColorsColors.gray200.
 */
internal val ColorTheme.roleGray200: Color get() = grayShades.trackChecked
/**
 * Groups reach gray300 only as a State, through featureColors.elementColors.
 */
internal val ColorTheme.roleGray300: Color get() = grayShades.thumbUnchecked
/**
 * Groups reach gray400 only as a State, through featureColors.elementColors.
 */
internal val ColorTheme.roleGray400: Color get() = grayShades.trackUnchecked
/**
 * gray500 is reached twice: as a plain Color in ElementColorsGrayShadesColors and as a State in
 * FeatureColorsElementColorsColors. Both read thumbDisabled.
 */
internal val ColorTheme.roleGray500: Color get() = grayShades.thumbDisabled
internal val ColorTheme.roleGray600: Color get() = grayShades.trackDisabled
/**
 * gray700 reads iconChecked and is reached as a State through featureColors.elementColors.
 */
internal val ColorTheme.roleGray700: Color get() = grayShades.iconChecked
/**
 * gray800 reads iconUnchecked and is reached as a State through featureColors.elementColors.
 */
internal val ColorTheme.roleGray800: Color get() = grayShades.iconUnchecked
internal val ColorTheme.roleGray900: Color get() = grayShades.iconDisabled

/** The colours read as colors.accent. */
class AccentColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * A new AccentPrimaryColors is built on each read. It holds nothing but this group's
     * colorTheme, so keeping the wrapper gives the same result as reading through it again.
     */
    val primary: AccentPrimaryColors get() = AccentPrimaryColors(colorTheme)
    /**
     * pulse.fill is the screen background (roleSurface), not a brand colour, even though it sits
     * under accent.
     */
    val pulse: AccentPulseColors get() = AccentPulseColors(colorTheme)
}

/** The colours read as colors.accent.primary. */
class AccentPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.accent.pulse. */
class AccentPulseColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Gives the same colour as background.primary and surface.background, because all three read
     * roleSurface (buttonColors.containerColor).
     */
    @get:JvmName("getFill") val fill: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.accents. */
class AccentsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * light and subtle both resolve to roleBrand, so they never differ. Giving either its own
     * colour means pointing it at another role.
     */
    @get:JvmName("getLight") val light: Color get() = colorTheme.roleBrand
    @get:JvmName("getSubtle") val subtle: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.background. */
class BackgroundColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base is reachable both as a property and as base(). Both build a fresh BackgroundBaseColors
     * over the same colorTheme, so Kotlin and Java callers get equal colours.
     */
    val base: BackgroundBaseColors get() = BackgroundBaseColors(colorTheme)
    /**
     * On the JVM this function sits beside the property's getBase() getter and returns that
     * getter's result.
     */
    fun base(): BackgroundBaseColors = base
    val card: BackgroundCardColors get() = BackgroundCardColors(colorTheme)
    /**
     * listItem is the raised surface, roleSurfaceHighest, which reads buttonColors.contentColor.
     * It is the same colour as card.default and sheet.color.
     */
    @get:JvmName("getListItem") val listItem: Color get() = colorTheme.roleSurfaceHighest
    /**
     * page.fill, primary, statusBar and surface all read roleSurface, so the page, its status bar
     * and the primary background share one colour.
     */
    val page: BackgroundPageColors get() = BackgroundPageColors(colorTheme)
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    /**
     * secondary is the sunken surface: the value of the buttonColors.disabledContainer State, read
     * at the moment of access.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleSurfaceLower
    @JvmName("secondary") fun secondary(): Color = secondary
    /**
     * sheet.color is the raised surface, so a sheet matches a card, a dialog and a list item.
     */
    val sheet: BackgroundSheetColors get() = BackgroundSheetColors(colorTheme)
    @get:JvmName("getStatusBar") val statusBar: Color get() = colorTheme.roleSurface
    /**
     * The function form returns the statusBar property's colour, which is roleSurface.
     */
    @JvmName("statusBar") fun statusBar(): Color = statusBar
    /**
     * surface is the same colour as primary and statusBar.
     */
    @get:JvmName("getSurface") val surface: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.background.base. */
class BackgroundBaseColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base.primary and base.secondary repeat background.primary and background.secondary:
     * roleSurface and roleSurfaceLower.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    /**
     * Reads the disabledContainer State's value through roleSurfaceLower.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleSurfaceLower
}

/** The colours read as colors.background.card. */
class BackgroundCardColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * card.default is the raised surface, the same colour as background.listItem.
     */
    @get:JvmName("getDefault") val default: Color get() = colorTheme.roleSurfaceHighest
}

/** The colours read as colors.background.page. */
class BackgroundPageColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * page.fill is the screen background, buttonColors.containerColor.
     */
    @get:JvmName("getFill") val fill: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.background.sheet. */
class BackgroundSheetColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The raised surface, so a sheet and a card share one colour in both modes.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurfaceHighest
}

/** The colours read as colors.backgroundColors. */
class BackgroundColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Color.Transparent is a constant that ignores colorTheme, so it is the same in light and dark
     * mode.
     */
    @get:JvmName("getColorTransparent") val colorTransparent: Color get() = Color.Transparent
    /**
     * dialog is reachable as a property and as dialog(). Each read builds a new
     * BackgroundColorsDialogColors.
     */
    val dialog: BackgroundColorsDialogColors get() = BackgroundColorsDialogColors(colorTheme)
    fun dialog(): BackgroundColorsDialogColors = dialog
    /**
     * neutral and primary are nested groups that each expose a single colour.
     */
    val neutral: BackgroundColorsNeutralColors get() = BackgroundColorsNeutralColors(colorTheme)
    val primary: BackgroundColorsPrimaryColors get() = BackgroundColorsPrimaryColors(colorTheme)
    /**
     * textHeaderContrast is plain default text, roleText, the first of contentColors.quintColors.
     */
    @get:JvmName("getTextHeaderContrast") val textHeaderContrast: Color get() = colorTheme.roleText
}

/** The colours read as colors.backgroundColors.dialog. */
class BackgroundColorsDialogColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * dialog.primary is the raised surface. primary() returns the same value under the JVM name
     * primary.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.backgroundColors.neutral. */
class BackgroundColorsNeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * tertiary is the lowest surface, roleSurfaceLowest, which reads buttonColors.focusedColor.
     */
    @get:JvmName("getTertiary") val tertiary: Color get() = colorTheme.roleSurfaceLowest
}

/** The colours read as colors.backgroundColors.primary. */
class BackgroundColorsPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * backgroundColors.primary.color is the screen background, roleSurface.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.backgrounds. */
class BackgroundsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * button and button() both build a BackgroundsButtonColors over the same colorTheme.
     */
    val button: BackgroundsButtonColors get() = BackgroundsButtonColors(colorTheme)
    fun button(): BackgroundsButtonColors = button
    /**
     * dialog.color, sheet.primary and item all read roleSurfaceHighest, so these backgrounds
     * match.
     */
    val dialog: BackgroundsDialogColors get() = BackgroundsDialogColors(colorTheme)
    /**
     * item reads the raised surface. item() returns it under the JVM name item.
     */
    @get:JvmName("getItem") val item: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("item") fun item(): Color = item
    /**
     * sheet and sheet() build the same wrapper, whose primary is the raised surface.
     */
    val sheet: BackgroundsSheetColors get() = BackgroundsSheetColors(colorTheme)
    fun sheet(): BackgroundsSheetColors = sheet
}

/** The colours read as colors.backgrounds.button. */
class BackgroundsButtonColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The filled-button fill is roleBrandSurface, which reads
     * surfaceColors.textFieldColors.textColor.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleBrandSurface
    /**
     * Returns the primary property under the JVM name primary, for Java callers.
     */
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.backgrounds.dialog. */
class BackgroundsDialogColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * backgrounds.dialog.color is the raised surface, the same as backgrounds.sheet.primary.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurfaceHighest
}

/** The colours read as colors.backgrounds.sheet. */
class BackgroundsSheetColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Sheets use the raised surface here, as in background.sheet and components.bottomSheet.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.base. */
class BaseColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background and primary both read roleSurface. text reads roleText.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    /**
     * border and border() each build a new BaseBorderColors whose regular is the default outline.
     */
    val border: BaseBorderColors get() = BaseBorderColors(colorTheme)
    fun border(): BaseBorderColors = border
    /**
     * neutral.strong is the raised surface, not a text colour.
     */
    val neutral: BaseNeutralColors get() = BaseNeutralColors(colorTheme)
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
    /**
     * toast groups the toast's text colour and its warning colour.
     */
    val toast: BaseToastColors get() = BaseToastColors(colorTheme)
    fun toast(): BaseToastColors = toast
    /**
     * type gives the secondary and tertiary text colours, each also reachable as a function.
     */
    val type: BaseTypeColors get() = BaseTypeColors(colorTheme)
    fun type(): BaseTypeColors = type
}

/** The colours read as colors.base.border. */
class BaseBorderColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * regular is the default outline, roleOutline, which reads outlineColors.theme.labelColor.
     */
    @get:JvmName("getRegular") val regular: Color get() = colorTheme.roleOutline
    @JvmName("regular") fun regular(): Color = regular
}

/** The colours read as colors.base.neutral. */
class BaseNeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * strong reads the raised surface (buttonColors.contentColor).
     */
    @get:JvmName("getStrong") val strong: Color get() = colorTheme.roleSurfaceHighest
}

/** The colours read as colors.base.toast. */
class BaseToastColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * toastText is default text, quintColors.first.
     */
    @get:JvmName("getToastText") val toastText: Color get() = colorTheme.roleText
    @JvmName("toastText") fun toastText(): Color = toastText
    /**
     * warning is the warning surface: the value of the sliderColors.disabledThumbColor State.
     */
    @get:JvmName("getWarning") val warning: Color get() = colorTheme.roleWarning
    @JvmName("warning") fun warning(): Color = warning
}

/** The colours read as colors.base.type. */
class BaseTypeColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * secondary reads quintColors.third through roleTextSecondary.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
    @JvmName("secondary") fun secondary(): Color = secondary
    /**
     * tertiary is the weak foreground, quintColors.fourth.
     */
    @get:JvmName("getTertiary") val tertiary: Color get() = colorTheme.roleTextWeak
    @JvmName("tertiary") fun tertiary(): Color = tertiary
}

/** The colours read as colors.border. */
class BorderGroupColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary and primary() both build a BorderPrimaryColors.
     */
    val primary: BorderPrimaryColors get() = BorderPrimaryColors(colorTheme)
    fun primary(): BorderPrimaryColors = primary
    /**
     * subtlest and primary.color both read the default outline, so the whole border group comes
     * down to one colour.
     */
    @get:JvmName("getSubtlest") val subtlest: Color get() = colorTheme.roleOutline
}

/** The colours read as colors.border.primary. */
class BorderPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The default outline. color() returns it under the JVM name color.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleOutline
    @JvmName("color") fun color(): Color = color
}

/** The colours read as colors.brand. */
class BrandColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * brand.primary exposes a colour and a text colour.
     */
    val primary: BrandPrimaryColors get() = BrandPrimaryColors(colorTheme)
}

/** The colours read as colors.brand.primary. */
class BrandPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * color is the brand foreground.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
    /**
     * text is plain default text, so brand.primary.text is not a brand colour.
     */
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
}

/** The colours read as colors.button. */
class ButtonColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * foreground is default text, the same colour as buttons.content.
     */
    @get:JvmName("getForeground") val foreground: Color get() = colorTheme.roleText
}

/** The colours read as colors.buttonColors. */
class ButtonColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * content gives the filled, disabled-filled and unfilled text colours.
     */
    val content: ButtonColorsContentColors get() = ButtonColorsContentColors(colorTheme)
}

/** The colours read as colors.buttonColors.content. */
class ButtonColorsContentColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Text on filled buttons is always white, because roleOnBrand is Color.White in both modes.
     */
    @get:JvmName("getFilled") val filled: Color get() = colorTheme.roleOnBrand
    /**
     * A disabled filled button takes weak text, quintColors.fourth.
     */
    @get:JvmName("getFilledDisabled") val filledDisabled: Color get() = colorTheme.roleTextWeak
    /**
     * Unfilled buttons use default text.
     */
    @get:JvmName("getUnfilled") val unfilled: Color get() = colorTheme.roleText
}

/** The colours read as colors.buttons. */
class ButtonsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    /**
     * content is default text.
     */
    @get:JvmName("getContent") val content: Color get() = colorTheme.roleText
    /**
     * duo reaches its single State through one more wrapper, value.
     */
    val duo: ButtonsDuoColors get() = ButtonsDuoColors(colorTheme)
    val neutral: ButtonsNeutralColors get() = ButtonsNeutralColors(colorTheme)
    /**
     * primary exposes base, container and pressed. It is also reachable as primary().
     */
    val primary: ButtonsPrimaryColors get() = ButtonsPrimaryColors(colorTheme)
    fun primary(): ButtonsPrimaryColors = primary
    /**
     * verify.background is the screen surface, roleSurface.
     */
    val verify: ButtonsVerifyColors get() = ButtonsVerifyColors(colorTheme)
}

/** The colours read as colors.buttons.duo. */
class ButtonsDuoColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * duo.value.second is a State reached through two wrappers, both rebuilt on each read.
     */
    val value: ButtonsDuoValueColors get() = ButtonsDuoValueColors(colorTheme)
}

/** The colours read as colors.buttons.duo.value. */
class ButtonsDuoValueColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Each read makes a new mutableStateOf holding roleText as it is at that moment. A later theme
     * change reaches a caller only when the caller reads this again.
     */
    val second: State<Color> get() = mutableStateOf(colorTheme.roleText)
}

/** The colours read as colors.buttons.neutral. */
class ButtonsNeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base is the screen surface.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
    /**
     * strong is the raised surface.
     */
    @get:JvmName("getStrong") val strong: Color get() = colorTheme.roleSurfaceHighest
}

/** The colours read as colors.buttons.primary. */
class ButtonsPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base and container both read roleBrandSurface, the textFieldColors.textColor slot.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleBrandSurface
    @get:JvmName("getContainer") val container: Color get() = colorTheme.roleBrandSurface
    /**
     * Returns container under the JVM name container.
     */
    @JvmName("container") fun container(): Color = container
    /**
     * pressed reads the alternative brand surface, the value of the
     * textFieldColors.placeholderColor State.
     */
    @get:JvmName("getPressed") val pressed: Color get() = colorTheme.roleBrandSurfaceAlt
}

/** The colours read as colors.buttons.verify. */
class ButtonsVerifyColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * verify.background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.card. */
class CardColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background and container.color are both the raised surface. background() returns the same
     * colour.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("background") fun background(): Color = background
    /**
     * container and container() build the same CardContainerColors.
     */
    val container: CardContainerColors get() = CardContainerColors(colorTheme)
    fun container(): CardContainerColors = container
    /**
     * subtitle is the alternative text colour, quintColors.third.
     */
    @get:JvmName("getSubtitle") val subtitle: Color get() = colorTheme.roleTextSecondary
    /**
     * text and title are both default text, so a card's title and body share one colour.
     */
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
    @JvmName("text") fun text(): Color = text
    @get:JvmName("getTitle") val title: Color get() = colorTheme.roleText
}

/** The colours read as colors.card.container. */
class CardContainerColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The raised surface, the same as card.background.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("color") fun color(): Color = color
}

/** The colours read as colors.components. */
class ComponentsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * bottomSheet and switchColors are each reachable both as a property and as a function.
     */
    val bottomSheet: ComponentsBottomSheetColors get() = ComponentsBottomSheetColors(colorTheme)
    fun bottomSheet(): ComponentsBottomSheetColors = bottomSheet
    /**
     * switchColors returns State-typed colours. controls.switch gives the same roles as plain
     * Colors.
     */
    val switchColors: ComponentsSwitchColorsColors get() = ComponentsSwitchColorsColors(colorTheme)
    fun switchColors(): ComponentsSwitchColorsColors = switchColors
}

/** The colours read as colors.components.bottomSheet. */
class ComponentsBottomSheetColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Bottom sheets use the raised surface, like sheet.background.
     */
    @get:JvmName("getContainer") val container: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("container") fun container(): Color = container
}

/** The colours read as colors.components.switchColors. */
class ComponentsSwitchColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The eight State colours here match controls.switch entry by entry. The difference is that
     * each read here wraps the colour in a new State.
     */
    val checkedThumb: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    /**
     * The checked thumb and the checked track both read roleBrand.
     */
    val checkedTrack: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    /**
     * disabledCheckedThumb reads weak text, like the two other thumb entries below it.
     */
    val disabledCheckedThumb: State<Color> get() = mutableStateOf(colorTheme.roleTextWeak)
    val disabledCheckedTrack: State<Color> get() = mutableStateOf(colorTheme.roleSurfaceLower)
    val disabledUncheckedThumb: State<Color> get() = mutableStateOf(colorTheme.roleTextWeak)
    val disabledUncheckedTrack: State<Color> get() = mutableStateOf(colorTheme.roleSurfaceLower)
    /**
     * The unchecked pair, the disabled-checked pair and the disabled-unchecked pair all resolve to
     * weak text over the sunken surface.
     */
    val uncheckedThumb: State<Color> get() = mutableStateOf(colorTheme.roleTextWeak)
    val uncheckedTrack: State<Color> get() = mutableStateOf(colorTheme.roleSurfaceLower)
}

/** The colours read as colors.content. */
class ContentColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * icon and icon() both build a ContentIconColors.
     */
    val icon: ContentIconColors get() = ContentIconColors(colorTheme)
    fun icon(): ContentIconColors = icon
    /**
     * onButton.value.second is a State of default text, reached through two wrappers.
     */
    val onButton: ContentOnButtonColors get() = ContentOnButtonColors(colorTheme)
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
    /**
     * status gives a neutral and a warning colour.
     */
    val status: ContentStatusColors get() = ContentStatusColors(colorTheme)
    /**
     * text and text() both lead to a group whose primary is default text.
     */
    val text: ContentTextColors get() = ContentTextColors(colorTheme)
    fun text(): ContentTextColors = text
}

/** The colours read as colors.content.icon. */
class ContentIconColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent is the brand colour as a new State on each read. selected gives the same colour as a
     * plain Color.
     */
    val accent: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    /**
     * normal is default text. normal() returns it under the JVM name normal.
     */
    @get:JvmName("getNormal") val normal: Color get() = colorTheme.roleText
    @JvmName("normal") fun normal(): Color = normal
    /**
     * selected reads contentColors.pairColors.start through roleBrand.
     */
    @get:JvmName("getSelected") val selected: Color get() = colorTheme.roleBrand
    @JvmName("selected") fun selected(): Color = selected
}

/** The colours read as colors.content.onButton. */
class ContentOnButtonColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * value is rebuilt on each read and holds only colorTheme.
     */
    val value: ContentOnButtonValueColors get() = ContentOnButtonValueColors(colorTheme)
}

/** The colours read as colors.content.onButton.value. */
class ContentOnButtonValueColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * This is the same State of default text as buttons.duo.value.second.
     */
    val second: State<Color> get() = mutableStateOf(colorTheme.roleText)
}

/** The colours read as colors.content.status. */
class ContentStatusColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * neutral is the sunken surface.
     */
    @get:JvmName("getNeutral") val neutral: Color get() = colorTheme.roleSurfaceLower
    /**
     * warning is the warning surface, the same as base.toast.warning.
     */
    @get:JvmName("getWarning") val warning: Color get() = colorTheme.roleWarning
}

/** The colours read as colors.content.text. */
class ContentTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Default text. primary() returns it under the JVM name primary.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.contentColors.accent. */
class ContentColorsAccentColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * danger reads contentColors.quadColors.first.
     */
    @get:JvmName("getDanger") val danger: Color get() = colorTheme.roleDanger
    /**
     * primary is the brand foreground.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleBrand
    /**
     * success reads the slider's inactiveTrackColor slot directly, with no State to unwrap.
     */
    @get:JvmName("getSuccess") val success: Color get() = colorTheme.roleSuccess
    /**
     * warning reads the value of the slider's disabledThumbColor State.
     */
    @get:JvmName("getWarning") val warning: Color get() = colorTheme.roleWarning
}

/** The colours read as colors.contentColors.base. */
class ContentColorsBaseColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is the screen surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    /**
     * text is default text. text() returns it under the JVM name text.
     */
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
    @JvmName("text") fun text(): Color = text
}

/** The colours read as colors.contentColors.disabled. */
class ContentColorsDisabledColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Disabled content uses weak text, quintColors.fourth.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleTextWeak
}

/** The colours read as colors.contentColors.feature. */
class ContentColorsFeatureColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * element is default text.
     */
    @get:JvmName("getElement") val element: Color get() = colorTheme.roleText
}

/** The colours read as colors.contentColors.featureColors. */
class ContentColorsFeatureColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Color.White is a constant that does not read colorTheme.
     */
    @get:JvmName("getWhite") val white: Color get() = Color.White
}

/** The colours read as colors.contentColors.icon. */
class ContentColorsIconColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * default and primary are both default text, so they never differ.
     */
    @get:JvmName("getDefault") val default: Color get() = colorTheme.roleText
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.contentColors.neutral. */
class ContentColorsNeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary and secondary are the default and the alternative text colours.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.contentColors.onFilled. */
class ContentColorsOnFilledColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Content on filled surfaces is white in both modes (roleOnBrand).
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleOnBrand
}

/** The colours read as colors.contentColors.primary. */
class ContentColorsPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base is the screen surface.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
    /**
     * color is default text, so contentColors.primary and contentColors.secondary give the same
     * pair.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.contentColors.secondary. */
class ContentColorsSecondaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Same screen surface as contentColors.primary.base.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
    /**
     * Same default text as contentColors.primary.color.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.contentColors.status. */
class ContentColorsStatusColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * danger is a plain Color, while the other three are new States on each read.
     */
    @get:JvmName("getDanger") val danger: Color get() = colorTheme.roleDanger
    /**
     * informative reads roleInfo: the value of the slider's activeTickColor State.
     */
    val informative: State<Color> get() = mutableStateOf(colorTheme.roleInfo)
    /**
     * success reads the slider's inactiveTrackColor slot, wrapped in a new State.
     */
    val success: State<Color> get() = mutableStateOf(colorTheme.roleSuccess)
    /**
     * warning reads the disabledThumbColor State's value, wrapped again in a new State.
     */
    val warning: State<Color> get() = mutableStateOf(colorTheme.roleWarning)
}

/** The colours read as colors.contentColors.text. */
class ContentColorsTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
}

/** The colours read as colors.contentColors.textColors. */
class ContentColorsTextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * itemText is default text.
     */
    @get:JvmName("getItemText") val itemText: Color get() = colorTheme.roleText
}

/** The colours read as colors.controls. */
class ControlsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * neutral, primary and switch each build a new wrapper on every read.
     */
    val neutral: ControlsNeutralColors get() = ControlsNeutralColors(colorTheme)
    val primary: ControlsPrimaryColors get() = ControlsPrimaryColors(colorTheme)
    /**
     * switch gives plain Colors. components.switchColors gives the same roles as States.
     */
    val switch: ControlsSwitchColors get() = ControlsSwitchColors(colorTheme)
}

/** The colours read as colors.controls.neutral. */
class ControlsNeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * disabled is the weak text colour.
     */
    @get:JvmName("getDisabled") val disabled: Color get() = colorTheme.roleTextWeak
    /**
     * strong is default text.
     */
    @get:JvmName("getStrong") val strong: Color get() = colorTheme.roleText
    /**
     * subtle is the alternative text colour.
     */
    @get:JvmName("getSubtle") val subtle: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.controls.primary. */
class ControlsPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary.base is the screen surface.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.controls.switch. */
class ControlsSwitchColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The checked thumb and the checked track both read roleBrand.
     */
    @get:JvmName("getCheckedThumb") val checkedThumb: Color get() = colorTheme.roleBrand
    @get:JvmName("getCheckedTrack") val checkedTrack: Color get() = colorTheme.roleBrand
    /**
     * Both disabled thumbs read weak text.
     */
    @get:JvmName("getDisabledCheckedThumb") val disabledCheckedThumb: Color get() = colorTheme.roleTextWeak
    /**
     * Both disabled tracks read the sunken surface.
     */
    @get:JvmName("getDisabledCheckedTrack") val disabledCheckedTrack: Color get() = colorTheme.roleSurfaceLower
    @get:JvmName("getDisabledUncheckedThumb") val disabledUncheckedThumb: Color get() = colorTheme.roleTextWeak
    @get:JvmName("getDisabledUncheckedTrack") val disabledUncheckedTrack: Color get() = colorTheme.roleSurfaceLower
    /**
     * The unchecked thumb reads weak text, like the disabled thumbs.
     */
    @get:JvmName("getUncheckedThumb") val uncheckedThumb: Color get() = colorTheme.roleTextWeak
    /**
     * The unchecked track reads the sunken surface, like the disabled tracks.
     */
    @get:JvmName("getUncheckedTrack") val uncheckedTrack: Color get() = colorTheme.roleSurfaceLower
}

/** The colours read as colors.daltaRio. */
class DaltaRioColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * label and road each hold one colour.
     */
    val label: DaltaRioLabelColors get() = DaltaRioLabelColors(colorTheme)
    val road: DaltaRioRoadColors get() = DaltaRioRoadColors(colorTheme)
}

/** The colours read as colors.daltaRio.label. */
class DaltaRioLabelColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * label is default text.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.daltaRio.road. */
class DaltaRioRoadColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * road reads the brand foreground.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.dashboard. */
class DashboardColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * palette is rebuilt on each read.
     */
    val palette: DashboardPaletteColors get() = DashboardPaletteColors(colorTheme)
}

/** The colours read as colors.dashboard.palette. */
class DashboardPaletteColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * cardBackground is the raised surface.
     */
    @get:JvmName("getCardBackground") val cardBackground: Color get() = colorTheme.roleSurfaceHighest
    /**
     * indicatorBackground is the brand surface, textFieldColors.textColor.
     */
    @get:JvmName("getIndicatorBackground") val indicatorBackground: Color get() = colorTheme.roleBrandSurface
    /**
     * indicatorContent is the brand foreground, pairColors.start.
     */
    @get:JvmName("getIndicatorContent") val indicatorContent: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.default. */
class DefaultColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primaryText.color and text.body are both default text.
     */
    val primaryText: DefaultPrimaryTextColors get() = DefaultPrimaryTextColors(colorTheme)
    val text: DefaultTextColors get() = DefaultTextColors(colorTheme)
}

/** The colours read as colors.default.primaryText. */
class DefaultPrimaryTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Default text.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.default.text. */
class DefaultTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * body is default text, quintColors.first.
     */
    @get:JvmName("getBody") val body: Color get() = colorTheme.roleText
}

/** The colours read as colors.elementColors.background. */
class ElementColorsBackgroundColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The elementColors groups each read one role. primary here is the screen surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.elementColors.contentColors. */
class ElementColorsContentColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.elementColors.elementA. */
class ElementColorsElementAColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * elementA.color is the brand foreground, the same as elementD.color.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.elementColors.elementD. */
class ElementColorsElementDColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The same brand colour as elementA.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.elementColors.grayShades. */
class ElementColorsGrayShadesColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * gray500 reads grayShades.thumbDisabled through roleGray500.
     */
    @get:JvmName("getGray500") val gray500: Color get() = colorTheme.roleGray500
    /**
     * primary is the brand colour.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.elementColors.icon. */
class ElementColorsIconColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
}

/** The colours read as colors.elementColors.icons. */
class ElementColorsIconsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * linkTint is the brand foreground.
     */
    @get:JvmName("getLinkTint") val linkTint: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.elementColors.lightDarkColors. */
class ElementColorsLightDarkColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * featureColors is a plain Color holding default text.
     */
    @get:JvmName("getFeatureColors") val featureColors: Color get() = colorTheme.roleText
}

/** The colours read as colors.elementColors.text. */
class ElementColorsTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.featureColors.elementColors. */
class FeatureColorsElementColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * black and white are constants. The other seven entries read colorTheme again each time a new
     * State is made.
     */
    val black: State<Color> get() = mutableStateOf(Color.Black)
    /**
     * defaultText is roleText wrapped in a new State.
     */
    val defaultText: State<Color> get() = mutableStateOf(colorTheme.roleText)
    /**
     * Reads grayShades.trackChecked through roleGray200.
     */
    val gray200: State<Color> get() = mutableStateOf(colorTheme.roleGray200)
    /**
     * Reads grayShades.thumbUnchecked.
     */
    val gray300: State<Color> get() = mutableStateOf(colorTheme.roleGray300)
    /**
     * Reads grayShades.trackUnchecked.
     */
    val gray400: State<Color> get() = mutableStateOf(colorTheme.roleGray400)
    /**
     * Reads grayShades.thumbDisabled, the same slot as elementColors.grayShades.gray500.
     */
    val gray500: State<Color> get() = mutableStateOf(colorTheme.roleGray500)
    /**
     * Reads grayShades.iconChecked.
     */
    val gray700: State<Color> get() = mutableStateOf(colorTheme.roleGray700)
    /**
     * Reads grayShades.iconUnchecked.
     */
    val gray800: State<Color> get() = mutableStateOf(colorTheme.roleGray800)
    /**
     * A constant white, wrapped in a new State on each read.
     */
    val white: State<Color> get() = mutableStateOf(Color.White)
}

/** The colours read as colors.featureColors.panel. */
class FeatureColorsPanelColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * fill is the screen surface as a new State on each read.
     */
    val fill: State<Color> get() = mutableStateOf(colorTheme.roleSurface)
}

/** The colours read as colors.featureColors.textColors. */
class FeatureColorsTextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * description is the alternative text colour.
     */
    val description: State<Color> get() = mutableStateOf(colorTheme.roleTextSecondary)
    /**
     * distance is default text.
     */
    val distance: State<Color> get() = mutableStateOf(colorTheme.roleText)
}

/** The colours read as colors.fmDesign. */
class FmDesignColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Each fmDesign entry is a group that exposes one defaultColor.
     */
    val backgroundSecondary: FmDesignBackgroundSecondaryColors get() = FmDesignBackgroundSecondaryColors(colorTheme)
    val baseTertiary: FmDesignBaseTertiaryColors get() = FmDesignBaseTertiaryColors(colorTheme)
    val buttonPrimary: FmDesignButtonPrimaryColors get() = FmDesignButtonPrimaryColors(colorTheme)
    val textHeader: FmDesignTextHeaderColors get() = FmDesignTextHeaderColors(colorTheme)
    val textOnButton: FmDesignTextOnButtonColors get() = FmDesignTextOnButtonColors(colorTheme)
}

/** The colours read as colors.fmDesign.backgroundSecondary. */
class FmDesignBackgroundSecondaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * backgroundSecondary reads roleSurface, not the sunken surface.
     */
    @get:JvmName("getDefaultColor") val defaultColor: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.fmDesign.baseTertiary. */
class FmDesignBaseTertiaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * baseTertiary also reads roleSurface.
     */
    @get:JvmName("getDefaultColor") val defaultColor: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.fmDesign.buttonPrimary. */
class FmDesignButtonPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * buttonPrimary is the brand surface, the same as buttons.primary.base.
     */
    @get:JvmName("getDefaultColor") val defaultColor: Color get() = colorTheme.roleBrandSurface
}

/** The colours read as colors.fmDesign.textHeader. */
class FmDesignTextHeaderColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * textHeader is default text.
     */
    @get:JvmName("getDefaultColor") val defaultColor: Color get() = colorTheme.roleText
}

/** The colours read as colors.fmDesign.textOnButton. */
class FmDesignTextOnButtonColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Text on buttons is white in both modes.
     */
    @get:JvmName("getDefaultColor") val defaultColor: Color get() = colorTheme.roleOnBrand
}

/** The colours read as colors.getLightDarkColors. */
class GetLightDarkColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface. background() returns it under the JVM name background.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    @JvmName("background") fun background(): Color = background
    /**
     * In this class, iconTint reads a ColorTheme property directly rather than going through a
     * role.
     */
    @get:JvmName("getIconTint") val iconTint: Color get() = colorTheme.iconTint
}

/** The colours read as colors.icon. */
class IconColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * inverse and inverse() both build an IconInverseColors.
     */
    val inverse: IconInverseColors get() = IconInverseColors(colorTheme)
    fun inverse(): IconInverseColors = inverse
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.icon.inverse. */
class IconInverseColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * inverse.color is the screen surface, so an inverse icon takes the background colour.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurface
    @JvmName("color") fun color(): Color = color
}

/** The colours read as colors.iconColors. */
class IconColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * decorativeIconColors is rebuilt on each read.
     */
    val decorativeIconColors: IconColorsDecorativeIconColorsColors get() = IconColorsDecorativeIconColorsColors(colorTheme)
}

/** The colours read as colors.iconColors.decorativeIconColors. */
class IconColorsDecorativeIconColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * fill is the screen surface.
     */
    @get:JvmName("getFill") val fill: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.icons. */
class IconsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * check is default text, wrapped in a new State on each read.
     */
    val check: State<Color> get() = mutableStateOf(colorTheme.roleText)
    /**
     * checks.checkStrong is reached through two wrappers.
     */
    val checks: IconsChecksColors get() = IconsChecksColors(colorTheme)
    /**
     * close is the same default text as check, also wrapped in a new State.
     */
    val close: State<Color> get() = mutableStateOf(colorTheme.roleText)
    /**
     * dark and strong give the same default text as plain Colors.
     */
    @get:JvmName("getDark") val dark: Color get() = colorTheme.roleText
    /**
     * neutral and neutral() both lead to default text.
     */
    val neutral: IconsNeutralColors get() = IconsNeutralColors(colorTheme)
    fun neutral(): IconsNeutralColors = neutral
    /**
     * overlay reads roleScrim: the value of disabledUncheckedThumb inside the switchColors State.
     */
    @get:JvmName("getOverlay") val overlay: Color get() = colorTheme.roleScrim
    @get:JvmName("getStrong") val strong: Color get() = colorTheme.roleText
    /**
     * subtle is the alternative text colour.
     */
    @get:JvmName("getSubtle") val subtle: Color get() = colorTheme.roleTextSecondary
    /**
     * tint is the brand foreground.
     */
    @get:JvmName("getTint") val tint: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.icons.checks. */
class IconsChecksColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * checkStrong is rebuilt on each read.
     */
    val checkStrong: IconsChecksCheckStrongColors get() = IconsChecksCheckStrongColors(colorTheme)
}

/** The colours read as colors.icons.checks.checkStrong. */
class IconsChecksCheckStrongColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Reads default text.
     */
    @get:JvmName("getIntValue") val intValue: Color get() = colorTheme.roleText
}

/** The colours read as colors.icons.neutral. */
class IconsNeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * Default text. primary() returns it under the JVM name primary.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.input. */
class InputColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * border and border() both build an InputBorderColors.
     */
    val border: InputBorderColors get() = InputBorderColors(colorTheme)
    fun border(): InputBorderColors = border
}

/** The colours read as colors.input.border. */
class InputBorderColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * A focused input border is the brand colour.
     */
    @get:JvmName("getFocused") val focused: Color get() = colorTheme.roleBrand
    @JvmName("focused") fun focused(): Color = focused
}

/** The colours read as colors.inputColors. */
class InputColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * selection is the alternative brand surface, the same colour as interaction.ripple, wrapped
     * in a new State on each read.
     */
    val selection: State<Color> get() = mutableStateOf(colorTheme.roleBrandSurfaceAlt)
}

/** The colours read as colors.inputField. */
class InputFieldColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * container is the raised surface.
     */
    @get:JvmName("getContainer") val container: Color get() = colorTheme.roleSurfaceHighest
    /**
     * placeholder is weak text, quintColors.fourth.
     */
    @get:JvmName("getPlaceholder") val placeholder: Color get() = colorTheme.roleTextWeak
    /**
     * text is default text.
     */
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
}

/** The colours read as colors.interaction. */
class InteractionColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * ripple reads the value of the textFieldColors.placeholderColor State.
     */
    @get:JvmName("getRipple") val ripple: Color get() = colorTheme.roleBrandSurfaceAlt
}

/** The colours read as colors.interactivePrimary. */
class InteractivePrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * defaultPrimary is the brand foreground.
     */
    @get:JvmName("getDefaultPrimary") val defaultPrimary: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.licensePlate. */
class LicensePlateColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * countries is rebuilt on each read.
     */
    val countries: LicensePlateCountriesColors get() = LicensePlateCountriesColors(colorTheme)
}

/** The colours read as colors.licensePlate.countries. */
class LicensePlateCountriesColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * All country entries come from three roles: accents are the brand colour, backgrounds the
     * screen surface and borders the default outline. So no country differs from the defaults
     * here.
     */
    val belgiumAccent: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    val defaultAccent: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    /**
     * defaultBackground and netherlandsBackground both read roleSurface.
     */
    val defaultBackground: State<Color> get() = mutableStateOf(colorTheme.roleSurface)
    /**
     * defaultBorder, germanBorder and netherlandsBorder all read roleOutline.
     */
    val defaultBorder: State<Color> get() = mutableStateOf(colorTheme.roleOutline)
    val germanBorder: State<Color> get() = mutableStateOf(colorTheme.roleOutline)
    val netherlandsAccent: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    val netherlandsBackground: State<Color> get() = mutableStateOf(colorTheme.roleSurface)
    val netherlandsBorder: State<Color> get() = mutableStateOf(colorTheme.roleOutline)
}

/** The colours read as colors.lines. */
class LinesColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * divider is the default outline as a new State on each read.
     */
    val divider: State<Color> get() = mutableStateOf(colorTheme.roleOutline)
}

/** The colours read as colors.list. */
class ListColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * item is rebuilt on each read.
     */
    val item: ListItemColors get() = ListItemColors(colorTheme)
}

/** The colours read as colors.list.item. */
class ListItemColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * A list item's background is the raised surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurfaceHighest
}

/** The colours read as colors.navigation. */
class NavigationColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    /**
     * destination mixes a State background with a plain Color content.
     */
    val destination: NavigationDestinationColors get() = NavigationDestinationColors(colorTheme)
}

/** The colours read as colors.navigation.destination. */
class NavigationDestinationColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * destination.background is the screen surface wrapped in a new State.
     */
    val background: State<Color> get() = mutableStateOf(colorTheme.roleSurface)
    /**
     * content is default text.
     */
    @get:JvmName("getContent") val content: Color get() = colorTheme.roleText
}

/** The colours read as colors.neutral. */
class NeutralColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * outline, subtle and text are each reachable both as a property and as a function.
     */
    val outline: NeutralOutlineColors get() = NeutralOutlineColors(colorTheme)
    fun outline(): NeutralOutlineColors = outline
    val subtle: NeutralSubtleColors get() = NeutralSubtleColors(colorTheme)
    fun subtle(): NeutralSubtleColors = subtle
    /**
     * surface is the screen surface. surface() returns it under the JVM name surface.
     */
    @get:JvmName("getSurface") val surface: Color get() = colorTheme.roleSurface
    @JvmName("surface") fun surface(): Color = surface
    val text: NeutralTextColors get() = NeutralTextColors(colorTheme)
    fun text(): NeutralTextColors = text
}

/** The colours read as colors.neutral.outline. */
class NeutralOutlineColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * animatedColor holds the default outline as it was when read.
     */
    val animatedColor: State<Color> get() = mutableStateOf(colorTheme.roleOutline)
}

/** The colours read as colors.neutral.subtle. */
class NeutralSubtleColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * subtle.color reads roleBrand.
     */
    val color: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
}

/** The colours read as colors.neutral.text. */
class NeutralTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.outline. */
class OutlineColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * default.color and primary.color both come to roleOutline.
     */
    val default: OutlineDefaultColors get() = OutlineDefaultColors(colorTheme)
    val primary: OutlinePrimaryColors get() = OutlinePrimaryColors(colorTheme)
}

/** The colours read as colors.outline.default. */
class OutlineDefaultColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The default outline, outlineColors.theme.labelColor.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleOutline
}

/** The colours read as colors.outline.primary. */
class OutlinePrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * color and default give the same outline.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleOutline
    @get:JvmName("getDefault") val default: Color get() = colorTheme.roleOutline
}

/** The colours read as colors.palette. */
class PaletteColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * palette holds many nested groups, each rebuilt on every read.
     */
    val background: PaletteBackgroundColors get() = PaletteBackgroundColors(colorTheme)
    val brand: PaletteBrandColors get() = PaletteBrandColors(colorTheme)
    /**
     * color, brand.primary, brand.secondary and content.accent all read roleBrand.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
    val content: PaletteContentColors get() = PaletteContentColors(colorTheme)
    /**
     * danger reads contentColors.quadColors.first.
     */
    @get:JvmName("getDanger") val danger: Color get() = colorTheme.roleDanger
    /**
     * divider is the default outline. divider() returns it under the JVM name divider.
     */
    @get:JvmName("getDivider") val divider: Color get() = colorTheme.roleOutline
    @JvmName("divider") fun divider(): Color = divider
    val icon: PaletteIconColors get() = PaletteIconColors(colorTheme)
    /**
     * neutral is the alternative text colour.
     */
    @get:JvmName("getNeutral") val neutral: Color get() = colorTheme.roleTextSecondary
    /**
     * section and section() build the same PaletteSectionColors.
     */
    val section: PaletteSectionColors get() = PaletteSectionColors(colorTheme)
    fun section(): PaletteSectionColors = section
    /**
     * surface is the screen surface.
     */
    @get:JvmName("getSurface") val surface: Color get() = colorTheme.roleSurface
    /**
     * textColors.primary is default text, given as a State.
     */
    val textColors: PaletteTextColorsColors get() = PaletteTextColorsColors(colorTheme)
    fun textColors(): PaletteTextColorsColors = textColors
    /**
     * primary.base reads roleBrand, and secondary.accent reads roleBrandSurface.
     */
    val primary: PalettePrimaryColors get() = PalettePrimaryColors(colorTheme)
    val secondary: PaletteSecondaryColors get() = PaletteSecondaryColors(colorTheme)
}

/** The colours read as colors.palette.primary (the brand colour a pulse starts from). */
class PalettePrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base reads contentColors.pairColors.start.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.palette.secondary (the brand's light surface a pulse reaches). */
class PaletteSecondaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent reads surfaceColors.textFieldColors.textColor.
     */
    @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrandSurface
}

/** The colours read as colors.palette.background. */
class PaletteBackgroundColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is the screen surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.palette.brand. */
class PaletteBrandColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary and secondary both read roleBrand, so they never differ.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleBrand
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.palette.content. */
class PaletteContentColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent is the brand foreground.
     */
    @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
}

/** The colours read as colors.palette.icon. */
class PaletteIconColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * color is default text.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.palette.section. */
class PaletteSectionColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface. background() returns it under the JVM name background.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    @JvmName("background") fun background(): Color = background
}

/** The colours read as colors.palette.textColors. */
class PaletteTextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is default text, wrapped in a new State on each read.
     */
    val primary: State<Color> get() = mutableStateOf(colorTheme.roleText)
}

/** The colours read as colors.placeholder. */
class PlaceholderColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.rating. */
class RatingColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * check is rebuilt on each read.
     */
    val check: RatingCheckColors get() = RatingCheckColors(colorTheme)
}

/** The colours read as colors.rating.check. */
class RatingCheckColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    /**
     * foreground is default text.
     */
    @get:JvmName("getForeground") val foreground: Color get() = colorTheme.roleText
}

/** The colours read as colors.reportColors. */
class ReportColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * reportProgressTrackColor is the brand foreground.
     */
    @get:JvmName("getReportProgressTrackColor") val reportProgressTrackColor: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.roadSigns. */
class RoadSignsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * dark is default text.
     */
    @get:JvmName("getDark") val dark: Color get() = colorTheme.roleText
    /**
     * light and neutral both read the alternative text colour.
     */
    @get:JvmName("getLight") val light: Color get() = colorTheme.roleTextSecondary
    @get:JvmName("getNeutral") val neutral: Color get() = colorTheme.roleTextSecondary
    /**
     * neutralBorder and outline both read the default outline.
     */
    @get:JvmName("getNeutralBorder") val neutralBorder: Color get() = colorTheme.roleOutline
    @get:JvmName("getOutline") val outline: Color get() = colorTheme.roleOutline
}

/** The colours read as colors.scheme. */
class SchemeColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * divider is the default outline. divider() returns it under the JVM name divider.
     */
    @get:JvmName("getDivider") val divider: Color get() = colorTheme.roleOutline
    @JvmName("divider") fun divider(): Color = divider
    /**
     * icon and surface are each reachable both as a property and as a function.
     */
    val icon: SchemeIconColors get() = SchemeIconColors(colorTheme)
    fun icon(): SchemeIconColors = icon
    val surface: SchemeSurfaceColors get() = SchemeSurfaceColors(colorTheme)
    fun surface(): SchemeSurfaceColors = surface
}

/** The colours read as colors.scheme.icon. */
class SchemeIconColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.scheme.surface. */
class SchemeSurfaceColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is the screen surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    @JvmName("primary") fun primary(): Color = primary
}

/** The colours read as colors.secondary. */
class SecondaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * text is rebuilt on each read.
     */
    val text: SecondaryTextColors get() = SecondaryTextColors(colorTheme)
}

/** The colours read as colors.secondary.text. */
class SecondaryTextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * description is the alternative text colour.
     */
    @get:JvmName("getDescription") val description: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.secondaryColors. */
class SecondaryColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    /**
     * inactive is weak text.
     */
    @get:JvmName("getInactive") val inactive: Color get() = colorTheme.roleTextWeak
    /**
     * main is the brand foreground. main() returns it under the JVM name main.
     */
    @get:JvmName("getMain") val main: Color get() = colorTheme.roleBrand
    @JvmName("main") fun main(): Color = main
    /**
     * onSurface is default text.
     */
    @get:JvmName("getOnSurface") val onSurface: Color get() = colorTheme.roleText
}

/** The colours read as colors.sheet. */
class SheetColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the raised surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurfaceHighest
    /**
     * content and text both read default text.
     */
    @get:JvmName("getContent") val content: Color get() = colorTheme.roleText
    /**
     * highlight is the alternative brand surface.
     */
    @get:JvmName("getHighlight") val highlight: Color get() = colorTheme.roleBrandSurfaceAlt
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
}

/** The colours read as colors.signal. */
class SignalColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent, background and text are each a new State on every read.
     */
    val accent: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    val background: State<Color> get() = mutableStateOf(colorTheme.roleSurface)
    val text: State<Color> get() = mutableStateOf(colorTheme.roleText)
}

/** The colours read as colors.signals. */
class SignalsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * red is the danger foreground, contentColors.quadColors.first. red() returns it under the JVM
     * name red.
     */
    @get:JvmName("getRed") val red: Color get() = colorTheme.roleDanger
    @JvmName("red") fun red(): Color = red
}

/** The colours read as colors.skeleton. */
class SkeletonColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * placeholder is rebuilt on each read.
     */
    val placeholder: SkeletonPlaceholderColors get() = SkeletonPlaceholderColors(colorTheme)
}

/** The colours read as colors.skeleton.placeholder. */
class SkeletonPlaceholderColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The skeleton placeholder uses default text, roleText.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.slider. */
class SliderColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent and activeTrack give the same brand colour, one as a State and one as a plain Color.
     */
    val accent: State<Color> get() = mutableStateOf(colorTheme.roleBrand)
    @get:JvmName("getActiveTrack") val activeTrack: Color get() = colorTheme.roleBrand
    @JvmName("activeTrack") fun activeTrack(): Color = activeTrack
    /**
     * icon is default text.
     */
    @get:JvmName("getIcon") val icon: Color get() = colorTheme.roleText
    @JvmName("icon") fun icon(): Color = icon
    /**
     * inactiveTrack is the sunken surface, the value of the disabledContainer State.
     */
    @get:JvmName("getInactiveTrack") val inactiveTrack: Color get() = colorTheme.roleSurfaceLower
    @JvmName("inactiveTrack") fun inactiveTrack(): Color = inactiveTrack
}

/** The colours read as colors.specialColors.primary. */
class SpecialColorsPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * color is the brand foreground.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.speeding. */
class SpeedingColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * text is default text.
     */
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
}

/** The colours read as colors.state. */
class StateColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * success reads the slider's inactiveTrackColor slot directly, with no State.
     */
    @get:JvmName("getSuccess") val success: Color get() = colorTheme.roleSuccess
}

/** The colours read as colors.status. */
class StatusColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * positive is the same success colour as state.success.
     */
    @get:JvmName("getPositive") val positive: Color get() = colorTheme.roleSuccess
    /**
     * warning and warning() both build a StatusWarningColors.
     */
    val warning: StatusWarningColors get() = StatusWarningColors(colorTheme)
    fun warning(): StatusWarningColors = warning
}

/** The colours read as colors.status.warning. */
class StatusWarningColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * icon is default text.
     */
    @get:JvmName("getIcon") val icon: Color get() = colorTheme.roleText
    @JvmName("icon") fun icon(): Color = icon
}

/** The colours read as colors.success. */
class SuccessColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary and primary() both build a SuccessPrimaryColors.
     */
    val primary: SuccessPrimaryColors get() = SuccessPrimaryColors(colorTheme)
    fun primary(): SuccessPrimaryColors = primary
}

/** The colours read as colors.success.primary. */
class SuccessPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * base reads roleSurface, not roleSuccess.
     */
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.surface. */
class SurfaceColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background, color and primary all read roleSurface, and each is also reachable as a
     * function.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    @JvmName("background") fun background(): Color = background
    /**
     * card gives background, elevated and icon.
     */
    val card: SurfaceCardColors get() = SurfaceCardColors(colorTheme)
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurface
    @JvmName("color") fun color(): Color = color
    /**
     * container is the raised surface.
     */
    @get:JvmName("getContainer") val container: Color get() = colorTheme.roleSurfaceHighest
    /**
     * divider is the default outline.
     */
    @get:JvmName("getDivider") val divider: Color get() = colorTheme.roleOutline
    @JvmName("divider") fun divider(): Color = divider
    /**
     * highlight.primary is the alternative brand surface.
     */
    val highlight: SurfaceHighlightColors get() = SurfaceHighlightColors(colorTheme)
    /**
     * iconContainer reads default text.
     */
    @get:JvmName("getIconContainer") val iconContainer: Color get() = colorTheme.roleText
    /**
     * link.normal is the brand surface.
     */
    val link: SurfaceLinkColors get() = SurfaceLinkColors(colorTheme)
    /**
     * main is the brand surface, textFieldColors.textColor, the same as link.normal.
     */
    @get:JvmName("getMain") val main: Color get() = colorTheme.roleBrandSurface
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    @JvmName("primary") fun primary(): Color = primary
    /**
     * ripple is the alternative brand surface, the same as interaction.ripple and surfaces.ripple.
     */
    @get:JvmName("getRipple") val ripple: Color get() = colorTheme.roleBrandSurfaceAlt
    @JvmName("ripple") fun ripple(): Color = ripple
    /**
     * secondary is the sunken surface.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleSurfaceLower
    /**
     * surface.container is the raised surface wrapped in a new State.
     */
    val surface: SurfaceSurfaceColors get() = SurfaceSurfaceColors(colorTheme)
    /**
     * text is default text. text() returns it under the JVM name text.
     */
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
    @JvmName("text") fun text(): Color = text
    /**
     * ticket reads roleSurface.
     */
    @get:JvmName("getTicket") val ticket: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.surface.card. */
class SurfaceCardColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background and elevated both read the raised surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurfaceHighest
    @get:JvmName("getElevated") val elevated: Color get() = colorTheme.roleSurfaceHighest
    /**
     * icon is default text.
     */
    @get:JvmName("getIcon") val icon: Color get() = colorTheme.roleText
}

/** The colours read as colors.surface.highlight. */
class SurfaceHighlightColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is the alternative brand surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleBrandSurfaceAlt
}

/** The colours read as colors.surface.link. */
class SurfaceLinkColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * normal is the brand surface.
     */
    @get:JvmName("getNormal") val normal: Color get() = colorTheme.roleBrandSurface
}

/** The colours read as colors.surface.surface. */
class SurfaceSurfaceColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * container is the raised surface as a new State on each read.
     */
    val container: State<Color> get() = mutableStateOf(colorTheme.roleSurfaceHighest)
}

/** The colours read as colors.surfaceColors.background. */
class SurfaceColorsBackgroundColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * bgGrey and primary both read roleSurface.
     */
    @get:JvmName("getBgGrey") val bgGrey: Color get() = colorTheme.roleSurface
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    /**
     * secondary is the sunken surface.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleSurfaceLower
}

/** The colours read as colors.surfaceColors.base. */
class SurfaceColorsBaseColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background and primary are the screen surface, and secondary the sunken surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    @JvmName("background") fun background(): Color = background
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleSurfaceLower
}

/** The colours read as colors.surfaceColors.brand. */
class SurfaceColorsBrandColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is the brand surface, textFieldColors.textColor.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleBrandSurface
    /**
     * secondary is the value of the textFieldColors.placeholderColor State.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleBrandSurfaceAlt
}

/** The colours read as colors.surfaceColors.container. */
class SurfaceColorsContainerColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.surfaceColors.disabled. */
class SurfaceColorsDisabledColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is the sunken surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurfaceLower
}

/** The colours read as colors.surfaceColors.elementColors. */
class SurfaceColorsElementColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * contentColors is default text.
     */
    @get:JvmName("getContentColors") val contentColors: Color get() = colorTheme.roleText
    /**
     * primary is the screen surface.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.surfaceColors.handle. */
class SurfaceColorsHandleColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is rebuilt on each read.
     */
    val primary: SurfaceColorsHandlePrimaryColors get() = SurfaceColorsHandlePrimaryColors(colorTheme)
}

/** The colours read as colors.surfaceColors.handle.primary. */
class SurfaceColorsHandlePrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * The handle colour is the screen surface.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleSurface
}

/** The colours read as colors.surfaceColors.status. */
class SurfaceColorsStatusColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * danger reads sliderColors.thumbColor directly.
     */
    @get:JvmName("getDanger") val danger: Color get() = colorTheme.roleDangerSurface
    /**
     * dangerSubtle reads the activeTrackColor State's value.
     */
    @get:JvmName("getDangerSubtle") val dangerSubtle: Color get() = colorTheme.roleDangerSubtle
    /**
     * informative reads the activeTickColor State's value.
     */
    @get:JvmName("getInformative") val informative: Color get() = colorTheme.roleInfo
    /**
     * success reads inactiveTrackColor directly.
     */
    @get:JvmName("getSuccess") val success: Color get() = colorTheme.roleSuccess
    /**
     * successSubtle reads the inactiveTickColor State's value.
     */
    @get:JvmName("getSuccessSubtle") val successSubtle: Color get() = colorTheme.roleSuccessSubtle
    /**
     * warning reads the disabledThumbColor State's value.
     */
    @get:JvmName("getWarning") val warning: Color get() = colorTheme.roleWarning
    /**
     * warningSubtle reads the disabledActiveTrack State's value.
     */
    @get:JvmName("getWarningSubtle") val warningSubtle: Color get() = colorTheme.roleWarningSubtle
}

/** The colours read as colors.surfaces. */
class SurfacesColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * chip is the screen surface.
     */
    @get:JvmName("getChip") val chip: Color get() = colorTheme.roleSurface
    /**
     * dialog and notice are each reachable both as a property and as a function.
     */
    val dialog: SurfacesDialogColors get() = SurfacesDialogColors(colorTheme)
    fun dialog(): SurfacesDialogColors = dialog
    /**
     * divider is the default outline.
     */
    @get:JvmName("getDivider") val divider: Color get() = colorTheme.roleOutline
    /**
     * header is default text.
     */
    @get:JvmName("getHeader") val header: Color get() = colorTheme.roleText
    val notice: SurfacesNoticeColors get() = SurfacesNoticeColors(colorTheme)
    fun notice(): SurfacesNoticeColors = notice
    /**
     * ripple is the alternative brand surface.
     */
    @get:JvmName("getRipple") val ripple: Color get() = colorTheme.roleBrandSurfaceAlt
}

/** The colours read as colors.surfaces.dialog. */
class SurfacesDialogColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the raised surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("background") fun background(): Color = background
}

/** The colours read as colors.surfaces.notice. */
class SurfacesNoticeColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * notice.background is the screen surface, while dialog.background is the raised surface.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    @JvmName("background") fun background(): Color = background
}

/** The colours read as colors.text. */
class TextColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent, link and both highlight colours read roleBrand. accent() returns it under the JVM
     * name accent.
     */
    @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
    @JvmName("accent") fun accent(): Color = accent
    /**
     * alert is the danger foreground.
     */
    @get:JvmName("getAlert") val alert: Color get() = colorTheme.roleDanger
    val highlight: TextHighlightColors get() = TextHighlightColors(colorTheme)
    @get:JvmName("getLink") val link: Color get() = colorTheme.roleBrand
    /**
     * noticeText reads the info surface role: the value of the slider's activeTickColor State.
     */
    @get:JvmName("getNoticeText") val noticeText: Color get() = colorTheme.roleInfo
    @JvmName("noticeText") fun noticeText(): Color = noticeText
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    @JvmName("primary") fun primary(): Color = primary
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
    @JvmName("secondary") fun secondary(): Color = secondary
}

/** The colours read as colors.text.highlight. */
class TextHighlightColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent and emphasis both read roleBrand.
     */
    @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
    @get:JvmName("getEmphasis") val emphasis: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.textColors. */
class TextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * accent and linkTextColors.default both read the brand foreground.
     */
    @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
    @JvmName("accent") fun accent(): Color = accent
    /**
     * bodyTextColors, linkTextColors, primary and reportTextColors are each rebuilt on every read.
     */
    val bodyTextColors: TextColorsBodyTextColorsColors get() = TextColorsBodyTextColorsColors(colorTheme)
    val linkTextColors: TextColorsLinkTextColorsColors get() = TextColorsLinkTextColorsColors(colorTheme)
    val primary: TextColorsPrimaryColors get() = TextColorsPrimaryColors(colorTheme)
    val reportTextColors: TextColorsReportTextColorsColors get() = TextColorsReportTextColorsColors(colorTheme)
    /**
     * secondary and subtle both read the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
    @JvmName("secondary") fun secondary(): Color = secondary
    @get:JvmName("getSubtle") val subtle: Color get() = colorTheme.roleTextSecondary
}

/** The colours read as colors.textColors.bodyTextColors. */
class TextColorsBodyTextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * default is default text.
     */
    @get:JvmName("getDefault") val default: Color get() = colorTheme.roleText
}

/** The colours read as colors.textColors.linkTextColors. */
class TextColorsLinkTextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * default is the brand foreground.
     */
    @get:JvmName("getDefault") val default: Color get() = colorTheme.roleBrand
}

/** The colours read as colors.textColors.primary. */
class TextColorsPrimaryColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * color is default text.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleText
}

/** The colours read as colors.textColors.reportTextColors. */
class TextColorsReportTextColorsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * reportTitleTextColor is default text.
     */
    @get:JvmName("getReportTitleTextColor") val reportTitleTextColor: Color get() = colorTheme.roleText
}

/** The colours read as colors.textStyles. */
class TextStylesColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * singleLineTextStyle is a TextStyle, not a colour: bodyMedium from AppTypography.typography,
     * read on each access. colorTheme plays no part in it.
     */
    val singleLineTextStyle: TextStyle get() = app.compose.wrappers2.AppTypography.typography.bodyMedium
}

/** The colours read as colors.texts. */
class TextsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * primary is default text.
     */
    @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleText
    /**
     * title and title() both build a TextsTitleColors.
     */
    val title: TextsTitleColors get() = TextsTitleColors(colorTheme)
    fun title(): TextsTitleColors = title
}

/** The colours read as colors.texts.title. */
class TextsTitleColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * secondary is the alternative text colour.
     */
    @get:JvmName("getSecondary") val secondary: Color get() = colorTheme.roleTextSecondary
    @JvmName("secondary") fun secondary(): Color = secondary
}

/** The colours read as colors.topBar. */
class TopBarColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * background is the screen surface. background() returns it under the JVM name background.
     */
    @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
    @JvmName("background") fun background(): Color = background
    /**
     * container is the raised surface. container() returns it under the JVM name container.
     */
    @get:JvmName("getContainer") val container: Color get() = colorTheme.roleSurfaceHighest
    @JvmName("container") fun container(): Color = container
}

/** The colours read as colors.vms. */
class VmsColors internal constructor(private val colorTheme: ColorTheme) {
    /**
     * border and signBorder both read the default outline.
     */
    @get:JvmName("getBorder") val border: Color get() = colorTheme.roleOutline
    @get:JvmName("getSignBorder") val signBorder: Color get() = colorTheme.roleOutline
}
