/*
 * Holds padding dimensions. Twelve constructor values are each wrapped in a Compose MutableState
 * that is exposed as a Java field. Every one has a getter function that returns its current value,
 * so composables that read them recompose when a value is written. After them come nested padding
 * groups and a long list of fixed dp constants; these are ordinary values set in code and share
 * nothing with the state fields.
 */
package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/* -------------------- PADDING -------------------- */

class Paddings(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    paddingHorizontal: Dp,
    paddingVertical: Dp,
    contentPadding: Dp,
    iconPadding: Dp,
    labelPadding: Dp,
    itemPadding: Dp,
    smallPadding: Dp,
    largePadding: Dp
) {

    /**
     * The constructor parameter only seeds the state; later changes go through .value on this
     * field and affect this instance alone.
     */
    @JvmField val paddingStart = mutableStateOf(paddingStart)
    @JvmField val paddingTop = mutableStateOf(paddingTop)
    @JvmField val paddingEnd = mutableStateOf(paddingEnd)
    @JvmField val paddingBottom = mutableStateOf(paddingBottom)
    @JvmField val paddingHorizontal = mutableStateOf(paddingHorizontal)
    @JvmField val paddingVertical = mutableStateOf(paddingVertical)

    @JvmField val contentPadding = mutableStateOf(contentPadding)
    @JvmField val iconPadding = mutableStateOf(iconPadding)
    @JvmField val labelPadding = mutableStateOf(labelPadding)
    @JvmField val itemPadding = mutableStateOf(itemPadding)

    @JvmField val smallPadding = mutableStateOf(smallPadding)
    @JvmField val largePadding = mutableStateOf(largePadding)

     /**
      * Each getter reads .value at call time, so calling it inside a composable subscribes that
      * composable to the value; a result stored elsewhere is a snapshot that will not update.
      */
     fun getPaddingHorizontal() = paddingHorizontal.value
     fun getPaddingVertical() = paddingVertical.value
     fun getLargePadding() = largePadding.value
     fun getSmallPadding() = smallPadding.value
     fun getContentPadding() = contentPadding.value
     fun getPaddingBottom() = paddingBottom.value
     fun getPaddingTop() = paddingTop.value
     fun getPaddingStart() = paddingStart.value
     fun getIconPadding() = iconPadding.value
     fun getItemPadding() = itemPadding.value
     fun getPaddingEnd() = paddingEnd.value
     fun getLabelPadding() = labelPadding.value
    // ---- read by the composables (generated from their callers): begin
    val banner: PaddingBannerDimens = PaddingBannerDimens()
    fun banner(): PaddingBannerDimens = banner
    /**
     * basic is built the same way but has no function form.
     */
    val basic: PaddingBasicDimens = PaddingBasicDimens()
    /**
     * These constants do not track the state fields: after paddingHorizontal.value is set to
     * 24.dp, horizontal is still 16.dp, so a change meant for both must be made in both places.
     */
    @get:JvmName("getBelowTitle") val belowTitle: Dp = 16.dp
    @get:JvmName("getBottom") val bottom: Dp = 16.dp
    @get:JvmName("getBottomInset") val bottomInset: Dp = 16.dp
    @get:JvmName("getButtonHorizontal") val buttonHorizontal: Dp = 16.dp
    @get:JvmName("getButtonSpacing") val buttonSpacing: Dp = 16.dp
    @get:JvmName("getContent") val content: Dp = 16.dp
    @get:JvmName("getDescriptionTop") val descriptionTop: Dp = 16.dp
    @get:JvmName("getDialogHorizontal") val dialogHorizontal: Dp = 16.dp
    @get:JvmName("getDialogVertical") val dialogVertical: Dp = 16.dp
    @get:JvmName("getExpanded") val expanded: Dp = 16.dp
    @get:JvmName("getExtraLarge") val extraLarge: Dp = 32.dp
    @get:JvmName("getExtraSmall") val extraSmall: Dp = 4.dp
    @get:JvmName("getFontSize") val fontSize: Dp = 32.dp
    @get:JvmName("getHeaderTop") val headerTop: Dp = 16.dp
    @get:JvmName("getHorizontal") val horizontal: Dp = 16.dp
    /**
     * horizontal() returns the horizontal constant for callers that use call syntax; Java sees
     * getHorizontal() and horizontal().
     */
    @JvmName("horizontal") fun horizontal(): Dp = horizontal
    @get:JvmName("getHorizontalLarge") val horizontalLarge: Dp = 24.dp
    @get:JvmName("getHorizontalSmall") val horizontalSmall: Dp = 8.dp
    @get:JvmName("getIcon") val icon: Dp = 24.dp
    @get:JvmName("getImageTop") val imageTop: Dp = 16.dp
    @get:JvmName("getItemSpacing") val itemSpacing: Dp = 16.dp
    /**
     * l and large both hold 24.dp but are separate values; editing one leaves the other unchanged.
     */
    @get:JvmName("getL") val l: Dp = 24.dp
    @get:JvmName("getLandscapeInset") val landscapeInset: Dp = 16.dp
    @get:JvmName("getLarge") val large: Dp = 24.dp
    @get:JvmName("getMarginLargeRadius") val marginLargeRadius: Dp = 16.dp
    @get:JvmName("getMedium") val medium: Dp = 16.dp
    @get:JvmName("getMenuItemEnd") val menuItemEnd: Dp = 16.dp
    @get:JvmName("getPackSpacing") val packSpacing: Dp = 16.dp
    @get:JvmName("getPadding") val padding: Dp = 16.dp
    @get:JvmName("getParkingTop") val parkingTop: Dp = 16.dp
    @get:JvmName("getPortraitButtonHorizontal") val portraitButtonHorizontal: Dp = 16.dp
    @get:JvmName("getPortraitEdge") val portraitEdge: Dp = 16.dp
    @get:JvmName("getPortraitItemSpacing") val portraitItemSpacing: Dp = 16.dp
    @get:JvmName("getPortraitSpacing") val portraitSpacing: Dp = 16.dp
    @get:JvmName("getRadius") val radius: Dp = 8.dp
    @get:JvmName("getRegular") val regular: Dp = 12.dp
    @get:JvmName("getRoundedCorner") val roundedCorner: Dp = 24.dp
    @get:JvmName("getScreen") val screen: Dp = 16.dp
    @get:JvmName("getScreenHorizontalPadding") val screenHorizontalPadding: Dp = 16.dp
    @get:JvmName("getScreenVerticalPadding") val screenVerticalPadding: Dp = 16.dp
    @get:JvmName("getSize") val size: Dp = 32.dp
    @get:JvmName("getSmall") val small: Dp = 8.dp
    /**
     * small() and vertical() below follow the same pattern as horizontal() and return 8.dp and
     * 16.dp.
     */
    @JvmName("small") fun small(): Dp = small
    @get:JvmName("getSpacing") val spacing: Dp = 16.dp
    @get:JvmName("getStartInset") val startInset: Dp = 16.dp
    @get:JvmName("getStroke") val stroke: Dp = 1.dp
    @get:JvmName("getTextSpacing") val textSpacing: Dp = 16.dp
    @get:JvmName("getTiny") val tiny: Dp = 2.dp
    @get:JvmName("getTop") val top: Dp = 16.dp
    @get:JvmName("getVertical") val vertical: Dp = 16.dp
    @JvmName("vertical") fun vertical(): Dp = vertical
    // ---- read by the composables: end
}
