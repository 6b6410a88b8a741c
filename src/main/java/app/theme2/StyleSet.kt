/*
 * Gathers the theme's dimension groups into one object and adds a large set of further dimensions
 * that composables read. The five groups passed in are held through delegated state and read as
 * plain properties; each group keeps its own mutable fields inside. Alongside them sit fixed dp
 * and sp constants, one color, and nested dimension groups created with each StyleSet. Many of
 * those groups have a matching function that returns the same object for Java or call-syntax
 * callers.
 */
package app.theme2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Two StyleSets built from the same Paddings share that Paddings object, so writes to its state
 * are seen through both; the nested groups below are created anew for each StyleSet.
 */
class StyleSet(
    padding : Paddings,
    radius : Corners,
    size : Sizes,
    stroke : Strokes,
    fontSize : FontSizes
){
    /**
     * Whole groups sit in state, read as plain groups (dimensions.padding.large).
     */
    val padding by mutableStateOf(padding)
    /**
     * Each delegate's MutableState is private to its property, and the property is a val, so the
     * group object never changes after construction; changing a dimension means writing the state
     * fields inside the group.
     */
    val radius by mutableStateOf(radius)
    /**
     * The size group's Java getter is renamed because the getSize() function below already takes
     * the JVM name getSize; without the rename the two would clash on the JVM.
     */
    @get:JvmName("getSizes")
    val size by mutableStateOf(size)
    val stroke by mutableStateOf(stroke)
    val fontSize by mutableStateOf(fontSize)
     
    // ---- read by the composables (generated from their callers): begin
    @get:JvmName("getActionRowHeight") val actionRowHeight: Dp = 56.dp
    @get:JvmName("getBetweenSubtitleTitle") val betweenSubtitleTitle: Dp = 16.dp
    /**
     * betweenSubtitleTitle and betweenTitleSubtitle are separate constants that both hold 16.dp.
     */
    @JvmName("betweenSubtitleTitle") fun betweenSubtitleTitle(): Dp = betweenSubtitleTitle
    @get:JvmName("getBetweenTitleSubtitle") val betweenTitleSubtitle: Dp = 16.dp
    @JvmName("betweenTitleSubtitle") fun betweenTitleSubtitle(): Dp = betweenTitleSubtitle
    /**
     * Each nested group is constructed once with the StyleSet; where a function of the same name
     * exists, it returns that same object rather than a new one.
     */
    val border: BorderDimens = BorderDimens()
    val borders: BordersDimens = BordersDimens()
    fun borders(): BordersDimens = borders
    @get:JvmName("getBottom") val bottom: Dp = 16.dp
    /** The black of text on the first (lightest) background, as the autostart settings rows colour their titles. */
    val backgroundFirstBlack: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Black
    @get:JvmName("getBottomInset") val bottomInset: Dp = 16.dp
    val bottomNav: BottomNavDimens = BottomNavDimens()
    @get:JvmName("getBottomPadding") val bottomPadding: Dp = 16.dp
    @JvmName("bottomPadding") fun bottomPadding(): Dp = bottomPadding
    @get:JvmName("getBottomSpacing") val bottomSpacing: Dp = 16.dp
    val buttons: ButtonsDimens = ButtonsDimens()
    fun buttons(): ButtonsDimens = buttons
    @get:JvmName("getCardFullPadding") val cardFullPadding: Dp = 16.dp
    @get:JvmName("getCheckSize") val checkSize: Dp = 20.dp
    val components: ComponentsDimens = ComponentsDimens()
    fun components(): ComponentsDimens = components
    val content: ContentDimens = ContentDimens()
    fun content(): ContentDimens = content
    @get:JvmName("getContentSpacing") val contentSpacing: Dp = 16.dp
    val cornerRadius: CornerRadiusDimens = CornerRadiusDimens()
    fun cornerRadius(): CornerRadiusDimens = cornerRadius
    val corners: CornersDimens = CornersDimens()
    fun corners(): CornersDimens = corners
    /**
     * descriptionTextSize is the only sp value in this block; apart from the color, the lineWidth
     * state and the groups, the rest are Dp.
     */
    @get:JvmName("getDescriptionTextSize") val descriptionTextSize: TextUnit = 14.sp
    val divider: DividerDimens = DividerDimens()
    fun divider(): DividerDimens = divider
    val dividers: DividersDimens = DividersDimens()
    fun dividers(): DividersDimens = dividers
    val elevation: ElevationDimens = ElevationDimens()
    val elevations: ElevationsDimens = ElevationsDimens()
    fun elevations(): ElevationsDimens = elevations
    @get:JvmName("getExtraSmall") val extraSmall: Dp = 4.dp
    val font: FontDimens = FontDimens()
    val fontSizes: FontSizesDimens = FontSizesDimens()
    fun fontSizes(): FontSizesDimens = fontSizes
    val fonts: FontsDimens = FontsDimens()
    /**
     * The property getSize and the function getSize() both return this group; Java reaches the
     * property as getGetSize() and the function as getSize().
     */
    val getSize: GetSizeDimens = GetSizeDimens()
    fun getSize(): GetSizeDimens = getSize
    @get:JvmName("getGridSize2") val gridSize2: Dp = 16.dp
    @get:JvmName("getGridSize3") val gridSize3: Dp = 24.dp
    @get:JvmName("getHorizontal") val horizontal: Dp = 16.dp
    @get:JvmName("getHorizontalPadding") val horizontalPadding: Dp = 16.dp
    val icon: IconDimens = IconDimens()
    fun icon(): IconDimens = icon
    val iconButton: IconButtonDimens = IconButtonDimens()
    fun iconButton(): IconButtonDimens = iconButton
    val iconSize: IconSizeDimens = IconSizeDimens()
    fun iconSize(): IconSizeDimens = iconSize
    val iconSizes: IconSizesDimens = IconSizesDimens()
    fun iconSizes(): IconSizesDimens = iconSizes
    val icons: IconsDimens = IconsDimens()
    fun icons(): IconsDimens = icons
    @get:JvmName("getItemSpacing") val itemSpacing: Dp = 16.dp
    @JvmName("itemSpacing") fun itemSpacing(): Dp = itemSpacing
    /**
     * large here is a fixed 24.dp, while padding.largePadding is a state value set by whoever
     * builds the Paddings; the two are not linked.
     */
    @get:JvmName("getLarge") val large: Dp = 24.dp
    val largeMulti: LargeMultiDimens = LargeMultiDimens()
    val lineHeight: LineHeightDimens = LineHeightDimens()
    val lineHeights: LineHeightsDimens = LineHeightsDimens()
    /**
     * The custom getter builds a new State holding 1.dp on every read, so each read yields 1.dp
     * and no two reads return the same object.
     */
    val lineWidth: State<Dp> get() = mutableStateOf(1.dp)
    val list: ListDimens = ListDimens()
    val logo: LogoDimens = LogoDimens()
    @get:JvmName("getMagic") val magic: Dp = 16.dp
    val margins: MarginsDimens = MarginsDimens()
    @get:JvmName("getMedium") val medium: Dp = 16.dp
    val miniFab: MiniFabDimens = MiniFabDimens()
    @get:JvmName("getNormal") val normal: Dp = 12.dp
    @get:JvmName("getOtherSpacing") val otherSpacing: Dp = 16.dp
    /**
     * padding() and radius() return the groups passed to the constructor, the same objects that
     * the padding and radius properties read.
     */
    fun padding(): Paddings = padding
    @get:JvmName("getPaddingHorizontal") val paddingHorizontal: Dp = 16.dp
    @get:JvmName("getPaddingMedium") val paddingMedium: Dp = 16.dp
    @get:JvmName("getPaddingNone") val paddingNone: Dp = 0.dp
    @get:JvmName("getPaddingSmall") val paddingSmall: Dp = 8.dp
    val paddings: PaddingsDimens = PaddingsDimens()
    @get:JvmName("getPagerIndicatorBottomPadding") val pagerIndicatorBottomPadding: Dp = 24.dp
    val parkingIcon: ParkingIconDimens = ParkingIconDimens()
    fun parkingIcon(): ParkingIconDimens = parkingIcon
    val pin: PinDimens = PinDimens()
    fun pin(): PinDimens = pin
    val radii: RadiiDimens = RadiiDimens()
    fun radii(): RadiiDimens = radii
    fun radius(): Corners = radius
    @get:JvmName("getReal") val real: Dp = 16.dp
    /**
     * rowHeight and actionRowHeight both hold 56.dp but are separate constants, so changing one
     * does not change the other.
     */
    @get:JvmName("getRowHeight") val rowHeight: Dp = 56.dp
    @get:JvmName("getScreenPadding") val screenPadding: Dp = 16.dp
    @get:JvmName("getSectionSpacing") val sectionSpacing: Dp = 24.dp
    val shapes: ShapesDimens = ShapesDimens()
    fun shapes(): ShapesDimens = shapes
    // Java's getSizes() is the size group's getter (above); this group is read from Kotlin.
    @get:JvmName("getSizesDimens")
    val sizes: SizesDimens = SizesDimens()
    fun sizes(): SizesDimens = sizes
    @get:JvmName("getSmall") val small: Dp = 8.dp
    @get:JvmName("getSpace") val space: Dp = 16.dp
    val space2: Space2Dimens = Space2Dimens()
    val space3: Space3Dimens = Space3Dimens()
    @get:JvmName("getSpaceBetweenHorizontal") val spaceBetweenHorizontal: Dp = 16.dp
    @JvmName("spaceBetweenHorizontal") fun spaceBetweenHorizontal(): Dp = spaceBetweenHorizontal
    val spacers: SpacersDimens = SpacersDimens()
    fun spacers(): SpacersDimens = spacers
    val spaces: SpacesDimens = SpacesDimens()
    val spacing: SpacingDimens = SpacingDimens()
    fun spacing(): SpacingDimens = spacing
    @get:JvmName("getSpacingLarge") val spacingLarge: Dp = 24.dp
    @get:JvmName("getSpacingMedium") val spacingMedium: Dp = 16.dp
    @get:JvmName("getSpacingSmall") val spacingSmall: Dp = 8.dp
    @get:JvmName("getSpacingTiny") val spacingTiny: Dp = 2.dp
    @get:JvmName("getSpacingXSmall") val spacingXSmall: Dp = 4.dp
    val spacings: SpacingsDimens = SpacingsDimens()
    fun spacings(): SpacingsDimens = spacings
    val strokes: StrokesDimens = StrokesDimens()
    fun strokes(): StrokesDimens = strokes
    val text: TextDimens = TextDimens()
    fun text(): TextDimens = text
    val textSizes: TextSizesDimens = TextSizesDimens()
    fun textSizes(): TextSizesDimens = textSizes
    @get:JvmName("getTop") val top: Dp = 16.dp
    @get:JvmName("getVerticalPadding") val verticalPadding: Dp = 16.dp
    val vms: VmsDimens = VmsDimens()
    val vriItem: VriItemDimens = VriItemDimens()
    // ---- read by the composables: end
}
