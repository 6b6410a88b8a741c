/*
 * Declares fixed groups of named sizes: constant Dp and TextUnit values, a few unitless Ints, some
 * Shape values and nested groups. Every member is a val, so nothing changes after construction.
 * The constructors are internal, so only code in this module creates instances. Most values are
 * stored per instance when the object is built; the getter-backed members of GetSizeDimens,
 * PinDimens and TextDimens recompute on each read instead. Most properties pin their Java getter
 * name with @get:JvmName, and many also have a same-named function that returns the stored
 * property, so the property form and the call form give the same value.
 */
package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * The dimension groups the composables read on the theme's dimensions (AppTheme.dimensions,
 * AppTheme.dimens, FMXTheme.dimensions, LocalDimens.current) besides its five scales, on
 * the 4 dp grid the scales use: none 0, tiny 2, extra small 4, small 8, regular 12,
 * medium 16, large 24, extra large 32, huge 48; icons 24, text 12 to 24 sp.
 */

/** The sizes read as dimensions.border. */
class BorderDimens internal constructor() {
    /**
     * The value is stored once per instance at construction. The class holds nothing else, so
     * every BorderDimens reads the same 1 dp.
     */
    @get:JvmName("getWidth") val width: Dp = 1.dp
}

/** The sizes read as dimensions.borders. */
class BordersDimens internal constructor() {
    /**
     * This holds the same 1 dp as BorderDimens.width. It is a separate literal, so editing one
     * leaves the other unchanged.
     */
    @get:JvmName("getWidth") val width: Dp = 1.dp
    /**
     * A property and a function can both be called width because the property compiles to
     * getWidth(), which gives the JVM two distinct methods.
     */
    @JvmName("width") fun width(): Dp = width
}

/** The sizes read as dimensions.bottomNav. */
class BottomNavDimens internal constructor() {
    /**
     * This 24 dp matches the icon sizes in ComponentsDimens, IconDimens, IconsDimens and others.
     * Each is its own constant, so changing one leaves the rest as they are.
     */
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
}

/** The sizes read as dimensions.buttons. */
class ButtonsDimens internal constructor() {
    /**
     * This 48 dp equals SizesDimens.buttonHeight, height and large. Those are independent
     * literals, not references to this one.
     */
    @get:JvmName("getHeight") val height: Dp = 48.dp
    @JvmName("height") fun height(): Dp = height
}

/** The sizes read as dimensions.components. */
class ComponentsDimens internal constructor() {
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
    @JvmName("iconSize") fun iconSize(): Dp = iconSize
    /**
     * The 16 dp spacing sits beside the 24 dp icon size, and spacing() returns this field for
     * callers that use the call form.
     */
    @get:JvmName("getSpacing") val spacing: Dp = 16.dp
    @JvmName("spacing") fun spacing(): Dp = spacing
}

/** The sizes read as dimensions.content. */
class ContentDimens internal constructor() {
    /**
     * This equals MarginsDimens.horizontal and SpacingDimens.horizontal, both 16 dp, and each is
     * written separately.
     */
    @get:JvmName("getHorizontalPadding") val horizontalPadding: Dp = 16.dp
    @JvmName("horizontalPadding") fun horizontalPadding(): Dp = horizontalPadding
}

/** The sizes read as dimensions.cornerRadius. */
class CornerRadiusDimens internal constructor() {
    /**
     * These radii are plain Dp, not Shape, so a caller wraps them itself;
     * RoundedCornerShape(card), for example, rounds all four corners by 12 dp.
     */
    @get:JvmName("getButton") val button: Dp = 24.dp
    @get:JvmName("getCard") val card: Dp = 12.dp
    @get:JvmName("getContainer") val container: Dp = 12.dp
    @get:JvmName("getLabel") val label: Dp = 4.dp
    /**
     * medium is the only radius here with a call form, and medium() returns the 8 dp field.
     */
    @get:JvmName("getMedium") val medium: Dp = 8.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getRoadSign") val roadSign: Dp = 4.dp
    @get:JvmName("getSmall") val small: Dp = 4.dp
}

/** The sizes read as dimensions.corners. */
class CornersDimens internal constructor() {
    /**
     * bottomSheet, sheet and sheetCorner each hold 16 dp and each has a call form. They are three
     * fields, so keeping them equal means editing all three.
     */
    @get:JvmName("getBottomSheet") val bottomSheet: Dp = 16.dp
    @JvmName("bottomSheet") fun bottomSheet(): Dp = bottomSheet
    /**
     * This is a plain Int with no unit, unlike the Dp fields around it. It has no JvmName pin, so
     * Java reads it through the default getter getButtonPercent().
     */
    val buttonPercent: Int = 24
    @get:JvmName("getCard") val card: Dp = 12.dp
    @get:JvmName("getContainer") val container: Dp = 12.dp
    @get:JvmName("getContainerRadius") val containerRadius: Dp = 12.dp
    @get:JvmName("getCornerRadius") val cornerRadius: Dp = 8.dp
    /**
     * extraSmall, at 2 dp, is the smallest radius here. small is 4; medium, radius and
     * cornerRadius are 8; card, container, containerRadius and itemsBig are 12; large and sheet
     * are 16; rounded is 24.
     */
    @get:JvmName("getExtraSmall") val extraSmall: Dp = 2.dp
    @get:JvmName("getItemsBig") val itemsBig: Dp = 12.dp
    @get:JvmName("getLarge") val large: Dp = 16.dp
    @get:JvmName("getMedium") val medium: Dp = 8.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getRadius") val radius: Dp = 8.dp
    @JvmName("radius") fun radius(): Dp = radius
    @get:JvmName("getRounded") val rounded: Dp = 24.dp
    @get:JvmName("getSheet") val sheet: Dp = 16.dp
    @JvmName("sheet") fun sheet(): Dp = sheet
    @get:JvmName("getSheetCorner") val sheetCorner: Dp = 16.dp
    @JvmName("sheetCorner") fun sheetCorner(): Dp = sheetCorner
    @get:JvmName("getSmall") val small: Dp = 4.dp
}

/** The sizes read as dimensions.divider. */
class DividerDimens internal constructor() {
    /**
     * This holds the same 1 dp as DividersDimens.thickness. The two are separate types, so editing
     * one does not reach readers of the other.
     */
    @get:JvmName("getThickness") val thickness: Dp = 1.dp
    @JvmName("thickness") fun thickness(): Dp = thickness
}

/** The sizes read as dimensions.dividers. */
class DividersDimens internal constructor() {
    @get:JvmName("getThickness") val thickness: Dp = 1.dp
    @JvmName("thickness") fun thickness(): Dp = thickness
}

/** The sizes read as dimensions.elevation. */
class ElevationDimens internal constructor() {
    /**
     * ElevationDimens has a 4 dp medium, while the similarly named ElevationsDimens holds an 8 dp
     * high.
     */
    @get:JvmName("getMedium") val medium: Dp = 4.dp
}

/** The sizes read as dimensions.elevations. */
class ElevationsDimens internal constructor() {
    @get:JvmName("getHigh") val high: Dp = 8.dp
    @JvmName("high") fun high(): Dp = high
}

/** The sizes read as dimensions.font. */
class FontDimens internal constructor() {
    /**
     * This 16 sp equals FontsDimens.medium and FontSizesDimens.medium. Each is written separately.
     */
    @get:JvmName("getMedium") val medium: TextUnit = 16.sp
}

/** The sizes read as dimensions.fontSizes. */
class FontSizesDimens internal constructor() {
    /**
     * body, button, medium, message, notification and subtitle are 16 sp; label, minimum and small
     * are 12; large is 18; licensePlate and title are 20; code, headline and xlarge are 24.
     */
    @get:JvmName("getBody") val body: TextUnit = 16.sp
    @JvmName("body") fun body(): TextUnit = body
    @get:JvmName("getButton") val button: TextUnit = 16.sp
    @get:JvmName("getCode") val code: TextUnit = 24.sp
    @get:JvmName("getHeadline") val headline: TextUnit = 24.sp
    @get:JvmName("getLabel") val label: TextUnit = 12.sp
    @get:JvmName("getLarge") val large: TextUnit = 18.sp
    @get:JvmName("getLicensePlate") val licensePlate: TextUnit = 20.sp
    @get:JvmName("getMedium") val medium: TextUnit = 16.sp
    @get:JvmName("getMessage") val message: TextUnit = 16.sp
    @get:JvmName("getMinimum") val minimum: TextUnit = 12.sp
    @get:JvmName("getNotification") val notification: TextUnit = 16.sp
    @get:JvmName("getSmall") val small: TextUnit = 12.sp
    @get:JvmName("getSubtitle") val subtitle: TextUnit = 16.sp
    @get:JvmName("getTitle") val title: TextUnit = 20.sp
    @get:JvmName("getXlarge") val xlarge: TextUnit = 24.sp
}

/** The sizes read as dimensions.fonts. */
class FontsDimens internal constructor() {
    @get:JvmName("getMedium") val medium: TextUnit = 16.sp
}

/** The sizes read as dimensions.getSize. */
class GetSizeDimens internal constructor() {
    /**
     * The getter calls mutableStateOf on every access, so each read yields a new State object
     * holding 24 dp. Callers read its value.
     */
    val iconItemSize: State<Dp> get() = mutableStateOf(24.dp)
    /** The size of an icon button (a sheet's close button), as dimensions.iconButton.size. */
    @get:JvmName("getIconButton") val iconButton: Dp get() = 24.dp
    /** The size the pin button takes (dimensions.getSize.stroke): the same 24.dp as an icon button. */
    @get:JvmName("getStroke") val stroke: Dp get() = iconButton
}

/** The sizes read as dimensions.icon. */
class IconDimens internal constructor() {
    /**
     * medium, regular and size are all 24 dp and small is 16; only size has the size() call form.
     */
    @get:JvmName("getMedium") val medium: Dp = 24.dp
    @get:JvmName("getRegular") val regular: Dp = 24.dp
    @get:JvmName("getSize") val size: Dp = 24.dp
    @JvmName("size") fun size(): Dp = size
    @get:JvmName("getSmall") val small: Dp = 16.dp
}

/** The sizes read as dimensions.iconButton. */
class IconButtonDimens internal constructor() {
    /**
     * This 24 dp equals GetSizeDimens.iconButton, which is computed in a getter rather than
     * stored.
     */
    @get:JvmName("getSize") val size: Dp = 24.dp
    @JvmName("size") fun size(): Dp = size
}

/** The sizes read as dimensions.iconSize. */
class IconSizeDimens internal constructor() {
    /**
     * extraLarge, at 40 dp, is the largest size in this group; base and medium are 24 and small is
     * 16.
     */
    @get:JvmName("getBase") val base: Dp = 24.dp
    @get:JvmName("getExtraLarge") val extraLarge: Dp = 40.dp
    @get:JvmName("getMedium") val medium: Dp = 24.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getSmall") val small: Dp = 16.dp
}

/** The sizes read as dimensions.iconSizes. */
class IconSizesDimens internal constructor() {
    /**
     * large is 32 dp, above the 24 dp of header, medium and regular; header, large and regular
     * also have call forms.
     */
    @get:JvmName("getHeader") val header: Dp = 24.dp
    @JvmName("header") fun header(): Dp = header
    @get:JvmName("getLarge") val large: Dp = 32.dp
    @JvmName("large") fun large(): Dp = large
    @get:JvmName("getMedium") val medium: Dp = 24.dp
    @get:JvmName("getRegular") val regular: Dp = 24.dp
    @JvmName("regular") fun regular(): Dp = regular
}

/** The sizes read as dimensions.icons. */
class IconsDimens internal constructor() {
    @get:JvmName("getButtonSize") val buttonSize: Dp = 24.dp
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
    /**
     * signHeight, at 48 dp, is twice the 24 dp icon sizes beside it.
     */
    @get:JvmName("getSignHeight") val signHeight: Dp = 48.dp
    @JvmName("signHeight") fun signHeight(): Dp = signHeight
    @get:JvmName("getSize") val size: Dp = 24.dp
    @JvmName("size") fun size(): Dp = size
}

/** The sizes read as dimensions.largeMulti. */
class LargeMultiDimens internal constructor() {
    /**
     * This 18 sp size equals FontSizesDimens.large and TextSizesDimens.large, although it is kept
     * in a group of its own.
     */
    @get:JvmName("getFontSizeLarge") val fontSizeLarge: TextUnit = 18.sp
}

/** The sizes read as dimensions.lineHeight. */
class LineHeightDimens internal constructor() {
    /**
     * Line heights are TextUnit values in sp, like font sizes. This 20 sp equals
     * FontSizesDimens.title.
     */
    @get:JvmName("getTitle") val title: TextUnit = 20.sp
    @JvmName("title") fun title(): TextUnit = title
}

/** The sizes read as dimensions.lineHeights. */
class LineHeightsDimens internal constructor() {
    /**
     * This 16 sp body line height equals the 16 sp body font size in FontSizesDimens and
     * TextDimens.
     */
    @get:JvmName("getBody") val body: TextUnit = 16.sp
}

/** The sizes read as dimensions.list. */
class ListDimens internal constructor() {
    /**
     * The 56 dp row height equals SizesDimens.rowHeight and SizesBottomSheetDimens.topBarHeight.
     */
    @get:JvmName("getItemSpacing") val itemSpacing: Dp = 16.dp
    @get:JvmName("getRowHeight") val rowHeight: Dp = 56.dp
}

/** The sizes read as dimensions.logo. */
class LogoDimens internal constructor() {
    @get:JvmName("getHeight") val height: Dp = 48.dp
}

/** The sizes read as dimensions.margins. */
class MarginsDimens internal constructor() {
    @get:JvmName("getHorizontal") val horizontal: Dp = 16.dp
    @get:JvmName("getSmall") val small: Dp = 8.dp
}

/** The sizes read as dimensions.miniFab. */
class MiniFabDimens internal constructor() {
    @get:JvmName("getSize") val size: Dp = 32.dp
}

/** The sizes read as dimensions.padding.banner. */
class PaddingBannerDimens internal constructor() {
    /**
     * The 16 dp vertical value has a vertical() call form that returns this same field.
     */
    @get:JvmName("getVertical") val vertical: Dp = 16.dp
    @JvmName("vertical") fun vertical(): Dp = vertical
}

/** The sizes read as dimensions.padding.basic. */
class PaddingBasicDimens internal constructor() {
    @get:JvmName("getMedium") val medium: Dp = 16.dp
}

/** The sizes read as dimensions.paddings. */
class PaddingsDimens internal constructor() {
    /**
     * This 2 dp equals SpacingDimens.tiny, xxSmall and xxs.
     */
    @get:JvmName("getTiny") val tiny: Dp = 2.dp
}

/** The sizes read as dimensions.parkingIcon. */
class ParkingIconDimens internal constructor() {
    /**
     * checkSize, at 20 dp, is 4 dp smaller than iconSize, and both have call forms.
     */
    @get:JvmName("getCheckSize") val checkSize: Dp = 20.dp
    @JvmName("checkSize") fun checkSize(): Dp = checkSize
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
    @JvmName("iconSize") fun iconSize(): Dp = iconSize
}

/** The sizes read as dimensions.pin. */
class PinDimens internal constructor() {
    /**
     * Like GetSizeDimens.iconItemSize, this getter builds a new State on every read, here holding
     * 32 dp.
     */
    val itemSize: State<Dp> get() = mutableStateOf(32.dp)
}

/** The sizes read as dimensions.radii. */
class RadiiDimens internal constructor() {
    /**
     * The 24 dp button radius equals CornerRadiusDimens.button and CornersDimens.rounded.
     */
    @get:JvmName("getButton") val button: Dp = 24.dp
    @get:JvmName("getNoticeCorner") val noticeCorner: Dp = 12.dp
    @JvmName("noticeCorner") fun noticeCorner(): Dp = noticeCorner
}

/** The sizes read as dimensions.shapes. */
class ShapesDimens internal constructor() {
    /**
     * The nested groups are constructed eagerly with each ShapesDimens, so every instance carries
     * its own background, corners and radius objects.
     */
    val background: ShapesBackgroundDimens = ShapesBackgroundDimens()
    @get:JvmName("getCardCornerRadius") val cardCornerRadius: Dp = 12.dp
    @get:JvmName("getCornerRadius") val cornerRadius: Dp = 8.dp
    @JvmName("cornerRadius") fun cornerRadius(): Dp = cornerRadius
    val corners: ShapesCornersDimens = ShapesCornersDimens()
    /**
     * corners() returns the same instance that the corners property holds; it does not build a new
     * group.
     */
    fun corners(): ShapesCornersDimens = corners
    /**
     * These Shape values are built once per ShapesDimens and round all four corners equally: large
     * 16 dp, medium 8, rounded 24 and small 4. largeIncreased repeats large's 16 dp as a number,
     * and p and cornerRadius repeat medium's 8 dp.
     */
    val large: Shape = RoundedCornerShape(16.dp)
    @get:JvmName("getLargeIncreased") val largeIncreased: Dp = 16.dp
    val medium: Shape = RoundedCornerShape(8.dp)
    @get:JvmName("getP") val p: Dp = 8.dp
    val radius: ShapesRadiusDimens = ShapesRadiusDimens()
    val rounded: Shape = RoundedCornerShape(24.dp)
    val small: Shape = RoundedCornerShape(4.dp)
}

/** The sizes read as dimensions.shapes.background. */
class ShapesBackgroundDimens internal constructor() {
    /**
     * This 8 dp equals ShapesDimens.cornerRadius and the radius of the medium Shape.
     */
    @get:JvmName("getCornerRadius") val cornerRadius: Dp = 8.dp
}

/** The sizes read as dimensions.shapes.corners. */
class ShapesCornersDimens internal constructor() {
    /**
     * The value is reached as shapes.corners.medium or through the call forms
     * shapes.corners().medium(); both give 8 dp.
     */
    @get:JvmName("getMedium") val medium: Dp = 8.dp
    @JvmName("medium") fun medium(): Dp = medium
}

/** The sizes read as dimensions.shapes.radius. */
class ShapesRadiusDimens internal constructor() {
    /**
     * This 4 dp equals the radius of ShapesDimens.small.
     */
    @get:JvmName("getSmall") val small: Dp = 4.dp
}

/** The sizes read as dimensions.size.dialog. */
class SizeDialogDimens internal constructor() {
    /**
     * The dialog padding is 16 dp.
     */
    @get:JvmName("getPadding") val padding: Dp = 16.dp
}

/** The sizes read as dimensions.size.menu. */
class SizeMenuDimens internal constructor() {
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
}

/** The sizes read as dimensions.size.other. */
class SizeOtherDimens internal constructor() {
    /**
     * xSmall is 12 dp and medium is 32; the same names in SizeSpacingDimens carry the same values.
     */
    @get:JvmName("getMedium") val medium: Dp = 32.dp
    @get:JvmName("getXSmall") val xSmall: Dp = 12.dp
}

/** The sizes read as dimensions.size.spacing. */
class SizeSpacingDimens internal constructor() {
    /**
     * From xSmall upward the scale runs 12, 16, 24, 32, 48, 64 and 96 dp, and huge and xxLarge
     * share the top 96.
     */
    @get:JvmName("getHuge") val huge: Dp = 96.dp
    @get:JvmName("getLarge") val large: Dp = 48.dp
    @get:JvmName("getMedium") val medium: Dp = 32.dp
    @get:JvmName("getNormal") val normal: Dp = 24.dp
    @get:JvmName("getSmall") val small: Dp = 16.dp
    @get:JvmName("getXLarge") val xLarge: Dp = 64.dp
    @get:JvmName("getXSmall") val xSmall: Dp = 12.dp
    @get:JvmName("getXxLarge") val xxLarge: Dp = 96.dp
}

/** The sizes read as dimensions.size.text. */
class SizeTextDimens internal constructor() {
    /**
     * body and subtitle are 16 sp and title is 20, the same as in TextSizesDimens.
     */
    @get:JvmName("getBody") val body: TextUnit = 16.sp
    @get:JvmName("getSubtitle") val subtitle: TextUnit = 16.sp
    @get:JvmName("getTitle") val title: TextUnit = 20.sp
}

/** The sizes read as dimensions.sizes. */
class SizesDimens internal constructor() {
    /**
     * Eight nested groups are built with each SizesDimens: bottomSheet, codeInput, content,
     * cornerRadius, padding, radius, section and spacing.
     */
    val bottomSheet: SizesBottomSheetDimens = SizesBottomSheetDimens()
    /**
     * buttonHeight, height, large and progressHeight all hold 48 dp.
     */
    @get:JvmName("getButtonHeight") val buttonHeight: Dp = 48.dp
    @get:JvmName("getCheckIcon") val checkIcon: Dp = 20.dp
    @get:JvmName("getCircle") val circle: Dp = 40.dp
    @get:JvmName("getClose") val close: Dp = 24.dp
    val codeInput: SizesCodeInputDimens = SizesCodeInputDimens()
    val content: SizesContentDimens = SizesContentDimens()
    @get:JvmName("getCorner") val corner: Dp = 8.dp
    /**
     * Here cornerRadius is a nested group, whereas on ShapesDimens it is a Dp, so the same name
     * gives a different type depending on its parent.
     */
    val cornerRadius: SizesCornerRadiusDimens = SizesCornerRadiusDimens()
    @get:JvmName("getFlag") val flag: Dp = 24.dp
    @JvmName("flag") fun flag(): Dp = flag
    @get:JvmName("getHeight") val height: Dp = 48.dp
    @get:JvmName("getIcon") val icon: Dp = 24.dp
    @JvmName("icon") fun icon(): Dp = icon
    @get:JvmName("getIconMedium") val iconMedium: Dp = 24.dp
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
    @JvmName("iconSize") fun iconSize(): Dp = iconSize
    @get:JvmName("getIconSpacing") val iconSpacing: Dp = 8.dp
    @get:JvmName("getIndicator") val indicator: Dp = 24.dp
    @get:JvmName("getLarge") val large: Dp = 48.dp
    @JvmName("large") fun large(): Dp = large
    @get:JvmName("getMapOverlaySpacer") val mapOverlaySpacer: Dp = 32.dp
    /**
     * medium here is 32 dp, while SpacingDimens.medium is 16; the name alone does not fix the
     * value.
     */
    @get:JvmName("getMedium") val medium: Dp = 32.dp
    @JvmName("medium") fun medium(): Dp = medium
    val padding: SizesPaddingDimens = SizesPaddingDimens()
    @get:JvmName("getProgressHeight") val progressHeight: Dp = 48.dp
    @get:JvmName("getProgressIndicator") val progressIndicator: Dp = 24.dp
    val radius: SizesRadiusDimens = SizesRadiusDimens()
    @get:JvmName("getReportDividerHeight") val reportDividerHeight: Dp = 1.dp
    @get:JvmName("getReportIcon") val reportIcon: Dp = 24.dp
    @get:JvmName("getReportSpacing") val reportSpacing: Dp = 16.dp
    @get:JvmName("getRowHeight") val rowHeight: Dp = 56.dp
    @JvmName("rowHeight") fun rowHeight(): Dp = rowHeight
    val section: SizesSectionDimens = SizesSectionDimens()
    @get:JvmName("getSmall") val small: Dp = 16.dp
    @JvmName("small") fun small(): Dp = small
    @get:JvmName("getSmallIcon") val smallIcon: Dp = 16.dp
    /** The main screen overlay's corner radius when the sheet is closed or shows a detail (MainDimensionsProvider). */
    @get:JvmName("getSize") val size: Dp = 16.dp
    /**
     * smallIcon() returns the 16 dp smallIcon field declared above, not size.
     */
    @JvmName("smallIcon") fun smallIcon(): Dp = smallIcon
    @get:JvmName("getSpacerHeight") val spacerHeight: Dp = 8.dp
    val spacing: SizesSpacingDimens = SizesSpacingDimens()
    @get:JvmName("getThumb") val thumb: Dp = 20.dp
    @JvmName("thumb") fun thumb(): Dp = thumb
    /**
     * thumbElevation holds 2 dp, apart from the values in ElevationDimens and ElevationsDimens.
     */
    @get:JvmName("getThumbElevation") val thumbElevation: Dp = 2.dp
    @JvmName("thumbElevation") fun thumbElevation(): Dp = thumbElevation
    @get:JvmName("getTopSpacer") val topSpacer: Dp = 32.dp
}

/** The sizes read as dimensions.sizes.bottomSheet. */
class SizesBottomSheetDimens internal constructor() {
    /**
     * The 56 dp top bar height equals the row heights in ListDimens and SizesDimens.
     */
    @get:JvmName("getTopBarHeight") val topBarHeight: Dp = 56.dp
}

/** The sizes read as dimensions.sizes.codeInput. */
class SizesCodeInputDimens internal constructor() {
    /**
     * cell is 48 dp and dot is 20 dp.
     */
    @get:JvmName("getCell") val cell: Dp = 48.dp
    @get:JvmName("getDot") val dot: Dp = 20.dp
}

/** The sizes read as dimensions.sizes.content. */
class SizesContentDimens internal constructor() {
    /**
     * buttonHorizontal, buttonVertical and screenEdge are 32 dp, while spacing1 and spacing3 hold
     * 1 and 3 dp, below the 4 dp steps.
     */
    @get:JvmName("getButtonHorizontal") val buttonHorizontal: Dp = 32.dp
    @get:JvmName("getButtonVertical") val buttonVertical: Dp = 32.dp
    @get:JvmName("getScreenEdge") val screenEdge: Dp = 32.dp
    @get:JvmName("getSpacing1") val spacing1: Dp = 1.dp
    @get:JvmName("getSpacing3") val spacing3: Dp = 3.dp
}

/** The sizes read as dimensions.sizes.cornerRadius. */
class SizesCornerRadiusDimens internal constructor() {
    /**
     * SizesCornerRadiusDimens.medium and SizesRadiusDimens.medium both hold 8 dp under different
     * paths.
     */
    @get:JvmName("getMedium") val medium: Dp = 8.dp
}

/** The sizes read as dimensions.sizes.padding. */
class SizesPaddingDimens internal constructor() {
    /**
     * This horizontal padding is 32 dp, double the 16 dp horizontal values elsewhere.
     */
    @get:JvmName("getHorizontal") val horizontal: Dp = 32.dp
}

/** The sizes read as dimensions.sizes.radius. */
class SizesRadiusDimens internal constructor() {
    @get:JvmName("getMedium") val medium: Dp = 8.dp
}

/** The sizes read as dimensions.sizes.section. */
class SizesSectionDimens internal constructor() {
    /**
     * spacing2 holds 2 dp.
     */
    @get:JvmName("getSpacing2") val spacing2: Dp = 2.dp
}

/** The sizes read as dimensions.sizes.spacing. */
class SizesSpacingDimens internal constructor() {
    /**
     * This 32 dp equals SizesDimens.medium, one level up.
     */
    @get:JvmName("getMedium") val medium: Dp = 32.dp
}

/** The sizes read as dimensions.space2. */
class Space2Dimens internal constructor() {
    /**
     * Space2Dimens.size and Space3Dimens.size both hold 32 dp.
     */
    @get:JvmName("getSize") val size: Dp = 32.dp
}

/** The sizes read as dimensions.space3. */
class Space3Dimens internal constructor() {
    @get:JvmName("getSize") val size: Dp = 32.dp
}

/** The sizes read as dimensions.spacers. */
class SpacersDimens internal constructor() {
    /**
     * The 16 dp screenBottom also has a screenBottom() call form.
     */
    @get:JvmName("getScreenBottom") val screenBottom: Dp = 16.dp
    @JvmName("screenBottom") fun screenBottom(): Dp = screenBottom
}

/** The sizes read as dimensions.spaces. */
class SpacesDimens internal constructor() {
    @get:JvmName("getMedium") val medium: Dp = 16.dp
}

/** The sizes read as dimensions.spacing. */
class SpacingDimens internal constructor() {
    /**
     * Many names here share values: 1 dp for divider and textLine; 2 for tiny, xxSmall and xxs; 4
     * for extraSmall, xSmall and xs; 8 for s, sm, small, iconGap, radius, shadowHeight and
     * contentPaddingCompact; 12 for base, m, ml and regular; 24 for l, large, the section values
     * and progressInset; 32 for extraLarge, xLarge and size; 48 for extraExtraLarge, huge and
     * xxLarge; most others hold 16.
     */
    @get:JvmName("getBase") val base: Dp = 12.dp
    @get:JvmName("getBottom") val bottom: Dp = 16.dp
    @get:JvmName("getBottomGap") val bottomGap: Dp = 16.dp
    @get:JvmName("getBottomPadding") val bottomPadding: Dp = 16.dp
    /**
     * SpacingDimens builds five nested groups along with itself: button, inner,
     * landscapeBottomInset, outer and screen.
     */
    val button: SpacingButtonDimens = SpacingButtonDimens()
    @get:JvmName("getButtonBottom") val buttonBottom: Dp = 16.dp
    @JvmName("buttonBottom") fun buttonBottom(): Dp = buttonBottom
    @get:JvmName("getButtonHorizontal") val buttonHorizontal: Dp = 16.dp
    @get:JvmName("getButtonTop") val buttonTop: Dp = 16.dp
    @JvmName("buttonTop") fun buttonTop(): Dp = buttonTop
    @get:JvmName("getContainer") val container: Dp = 16.dp
    @get:JvmName("getContent") val content: Dp = 16.dp
    @get:JvmName("getContentBottom") val contentBottom: Dp = 16.dp
    @get:JvmName("getContentPadding") val contentPadding: Dp = 16.dp
    @JvmName("contentPadding") fun contentPadding(): Dp = contentPadding
    /**
     * contentPaddingCompact is 8 dp, half of contentPadding's 16.
     */
    @get:JvmName("getContentPaddingCompact") val contentPaddingCompact: Dp = 8.dp
    @get:JvmName("getContentTop") val contentTop: Dp = 16.dp
    @JvmName("contentTop") fun contentTop(): Dp = contentTop
    @get:JvmName("getDescriptionTop") val descriptionTop: Dp = 16.dp
    @JvmName("descriptionTop") fun descriptionTop(): Dp = descriptionTop
    @get:JvmName("getDivider") val divider: Dp = 1.dp
    @get:JvmName("getExtraExtraLarge") val extraExtraLarge: Dp = 48.dp
    @get:JvmName("getExtraLarge") val extraLarge: Dp = 32.dp
    @get:JvmName("getExtraSmall") val extraSmall: Dp = 4.dp
    @get:JvmName("getHeaderEnd") val headerEnd: Dp = 16.dp
    /**
     * The landscape and compact variants equal their counterparts here: headerEndLandscape,
     * landscapeTop and portraitTop are all 16 dp, and progressInset and progressInsetCompact are
     * both 24.
     */
    @get:JvmName("getHeaderEndLandscape") val headerEndLandscape: Dp = 16.dp
    @get:JvmName("getHorizontal") val horizontal: Dp = 16.dp
    @get:JvmName("getHuge") val huge: Dp = 48.dp
    @get:JvmName("getIconGap") val iconGap: Dp = 8.dp
    val inner: SpacingInnerDimens = SpacingInnerDimens()
    @get:JvmName("getItem") val item: Dp = 16.dp
    @get:JvmName("getItemGap") val itemGap: Dp = 16.dp
    @JvmName("itemGap") fun itemGap(): Dp = itemGap
    @get:JvmName("getItemPadding") val itemPadding: Dp = 16.dp
    @JvmName("itemPadding") fun itemPadding(): Dp = itemPadding
    @get:JvmName("getItemSpacing") val itemSpacing: Dp = 16.dp
    @JvmName("itemSpacing") fun itemSpacing(): Dp = itemSpacing
    @get:JvmName("getL") val l: Dp = 24.dp
    @get:JvmName("getLabelHorizontal") val labelHorizontal: Dp = 16.dp
    @get:JvmName("getLabelVertical") val labelVertical: Dp = 16.dp
    val landscapeBottomInset: SpacingLandscapeBottomInsetDimens = SpacingLandscapeBottomInsetDimens()
    @get:JvmName("getLandscapeTop") val landscapeTop: Dp = 16.dp
    @get:JvmName("getLarge") val large: Dp = 24.dp
    @JvmName("large") fun large(): Dp = large
    @get:JvmName("getListItemBottom") val listItemBottom: Dp = 16.dp
    @get:JvmName("getM") val m: Dp = 12.dp
    @get:JvmName("getMedium") val medium: Dp = 16.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getMenuHeader") val menuHeader: Dp = 16.dp
    @get:JvmName("getMl") val ml: Dp = 12.dp
    val outer: SpacingOuterDimens = SpacingOuterDimens()
    @get:JvmName("getPadding") val padding: Dp = 16.dp
    @JvmName("padding") fun padding(): Dp = padding
    @get:JvmName("getPortraitTop") val portraitTop: Dp = 16.dp
    @get:JvmName("getProgressInset") val progressInset: Dp = 24.dp
    @get:JvmName("getProgressInsetCompact") val progressInsetCompact: Dp = 24.dp
    @get:JvmName("getRadius") val radius: Dp = 8.dp
    @get:JvmName("getRegular") val regular: Dp = 12.dp
    @JvmName("regular") fun regular(): Dp = regular
    @get:JvmName("getRowHorizontal") val rowHorizontal: Dp = 16.dp
    @JvmName("rowHorizontal") fun rowHorizontal(): Dp = rowHorizontal
    @get:JvmName("getRowPadding") val rowPadding: Dp = 16.dp
    @JvmName("rowPadding") fun rowPadding(): Dp = rowPadding
    @get:JvmName("getS") val s: Dp = 8.dp
    /**
     * s8 holds 16 dp, twice the value of s.
     */
    @get:JvmName("getS8") val s8: Dp = 16.dp
    val screen: SpacingScreenDimens = SpacingScreenDimens()
    fun screen(): SpacingScreenDimens = screen
    @get:JvmName("getScreenHorizontal") val screenHorizontal: Dp = 16.dp
    @JvmName("screenHorizontal") fun screenHorizontal(): Dp = screenHorizontal
    @get:JvmName("getSection") val section: Dp = 24.dp
    @get:JvmName("getSectionGap") val sectionGap: Dp = 24.dp
    @JvmName("sectionGap") fun sectionGap(): Dp = sectionGap
    @get:JvmName("getSectionSpacing") val sectionSpacing: Dp = 24.dp
    @get:JvmName("getShadowHeight") val shadowHeight: Dp = 8.dp
    /**
     * This is a plain Int 16 with no unit, read from Java through the default getter
     * getSheetTopPadding().
     */
    val sheetTopPadding: Int = 16
    @get:JvmName("getSheetVertical") val sheetVertical: Dp = 16.dp
    @get:JvmName("getSignHorizontal") val signHorizontal: Dp = 16.dp
    @get:JvmName("getSignInset") val signInset: Dp = 16.dp
    @get:JvmName("getSize") val size: Dp = 32.dp
    @get:JvmName("getSm") val sm: Dp = 8.dp
    @get:JvmName("getSmall") val small: Dp = 8.dp
    @JvmName("small") fun small(): Dp = small
    @get:JvmName("getSpaceBetweenTitleIcon") val spaceBetweenTitleIcon: Dp = 24.dp
    @get:JvmName("getSpaceBetweenVerticalElements") val spaceBetweenVerticalElements: Dp = 16.dp
    @get:JvmName("getSpacingMedium") val spacingMedium: Dp = 16.dp
    @get:JvmName("getStartPadding") val startPadding: Dp = 16.dp
    @JvmName("startPadding") fun startPadding(): Dp = startPadding
    @get:JvmName("getTextGap") val textGap: Dp = 16.dp
    @get:JvmName("getTextLine") val textLine: Dp = 1.dp
    @get:JvmName("getTiny") val tiny: Dp = 2.dp
    @get:JvmName("getTitleTop") val titleTop: Dp = 16.dp
    @JvmName("titleTop") fun titleTop(): Dp = titleTop
    @get:JvmName("getVerticalPadding") val verticalPadding: Dp = 16.dp
    @JvmName("verticalPadding") fun verticalPadding(): Dp = verticalPadding
    @get:JvmName("getXLarge") val xLarge: Dp = 32.dp
    @get:JvmName("getXSmall") val xSmall: Dp = 4.dp
    @get:JvmName("getXs") val xs: Dp = 4.dp
    @get:JvmName("getXxLarge") val xxLarge: Dp = 48.dp
    @get:JvmName("getXxSmall") val xxSmall: Dp = 2.dp
    @get:JvmName("getXxs") val xxs: Dp = 2.dp
}

/** The sizes read as dimensions.spacing.button. */
class SpacingButtonDimens internal constructor() {
    /**
     * Although it sits under spacing, this group holds a 14 sp TextUnit, equal to
     * TextDimens.fontSize.
     */
    @get:JvmName("getFontSize") val fontSize: TextUnit = 14.sp
}

/** The sizes read as dimensions.spacing.inner. */
class SpacingInnerDimens internal constructor() {
    /**
     * inner has medium at 16 dp and small at 8, and outer.small is also 8.
     */
    @get:JvmName("getMedium") val medium: Dp = 16.dp
    @get:JvmName("getSmall") val small: Dp = 8.dp
}

/** The sizes read as dimensions.spacing.landscapeBottomInset. */
class SpacingLandscapeBottomInsetDimens internal constructor() {
    /**
     * This is an Int with no unit, read from Java through getValue().
     */
    val value: Int = 16
}

/** The sizes read as dimensions.spacing.outer. */
class SpacingOuterDimens internal constructor() {
    @get:JvmName("getSmall") val small: Dp = 8.dp
}

/** The sizes read as dimensions.spacing.screen. */
class SpacingScreenDimens internal constructor() {
    /**
     * top and bottom are both 16 dp, and SpacingDimens.screen() returns the instance that holds
     * them.
     */
    @get:JvmName("getBottom") val bottom: Dp = 16.dp
    @JvmName("bottom") fun bottom(): Dp = bottom
    @get:JvmName("getTop") val top: Dp = 16.dp
    @JvmName("top") fun top(): Dp = top
}

/** The sizes read as dimensions.spacings. */
class SpacingsDimens internal constructor() {
    /**
     * medium and medium2 both hold 16 dp, large is 24, small is 8 and space3XL is 32.
     */
    @get:JvmName("getLarge") val large: Dp = 24.dp
    @get:JvmName("getMedium") val medium: Dp = 16.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getMedium2") val medium2: Dp = 16.dp
    @get:JvmName("getSmall") val small: Dp = 8.dp
    @get:JvmName("getSpace3XL") val space3XL: Dp = 32.dp
}

/** The sizes read as dimensions.strokes. */
class StrokesDimens internal constructor() {
    /**
     * The 1 dp thin stroke equals the border and divider widths, each written separately.
     */
    @get:JvmName("getThin") val thin: Dp = 1.dp
    @JvmName("thin") fun thin(): Dp = thin
}

/** The sizes read as dimensions.text. */
class TextDimens internal constructor() {
    @get:JvmName("getBody") val body: TextUnit = 16.sp
    @JvmName("body") fun body(): TextUnit = body
    /**
     * This getter also builds a new State on every read, here holding 12 sp.
     */
    val labelSize: State<TextUnit> get() = mutableStateOf(12.sp)
    /**
     * The 36 sp title line height has no 36 sp title font size anywhere in this file; the title
     * sizes are 20 sp.
     */
    @get:JvmName("getTitleLineHeight") val titleLineHeight: TextUnit = 36.sp
    @JvmName("titleLineHeight") fun titleLineHeight(): TextUnit = titleLineHeight
    /** The size of short labels such as the road filter's chips. */
    @get:JvmName("getFontSize") val fontSize: TextUnit = 14.sp
}

/** The sizes read as dimensions.textSizes. */
class TextSizesDimens internal constructor() {
    /**
     * The values repeat FontSizesDimens: body, button, medium and subtitle are 16 sp, large is 18
     * and title is 20.
     */
    @get:JvmName("getBody") val body: TextUnit = 16.sp
    @JvmName("body") fun body(): TextUnit = body
    @get:JvmName("getButton") val button: TextUnit = 16.sp
    @get:JvmName("getLarge") val large: TextUnit = 18.sp
    @get:JvmName("getMedium") val medium: TextUnit = 16.sp
    @get:JvmName("getSubtitle") val subtitle: TextUnit = 16.sp
    @get:JvmName("getTitle") val title: TextUnit = 20.sp
}

/** The sizes read as dimensions.vms. */
class VmsDimens internal constructor() {
    /**
     * portalPadding is 16 dp, while signSize and size are both 32.
     */
    @get:JvmName("getPortalPadding") val portalPadding: Dp = 16.dp
    @get:JvmName("getSignSize") val signSize: Dp = 32.dp
    @get:JvmName("getSize") val size: Dp = 32.dp
}

/** The sizes read as dimensions.vriItem. */
class VriItemDimens internal constructor() {
    /**
     * iconSize and indicatorSize are both 24 dp.
     */
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp
    @get:JvmName("getIndicatorSize") val indicatorSize: Dp = 24.dp
}
