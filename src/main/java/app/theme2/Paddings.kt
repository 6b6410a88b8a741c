package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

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
     * One state per side or role: changing a single value, e.g. paddingTop.value = 8.dp,
     * recomposes only readers of that value.
     */
    @JvmField val paddingStart = mutableStateOf(paddingStart)
    @JvmField val paddingTop = mutableStateOf(paddingTop)
    @JvmField val paddingEnd = mutableStateOf(paddingEnd)
    @JvmField val paddingBottom = mutableStateOf(paddingBottom)
    /**
     * Horizontal and vertical are stored apart from start/end and top/bottom; setting one never
     * updates the others.
     */
    @JvmField val paddingHorizontal = mutableStateOf(paddingHorizontal)
    @JvmField val paddingVertical = mutableStateOf(paddingVertical)

    @JvmField val contentPadding = mutableStateOf(contentPadding)
    @JvmField val iconPadding = mutableStateOf(iconPadding)
    @JvmField val labelPadding = mutableStateOf(labelPadding)
    @JvmField val itemPadding = mutableStateOf(itemPadding)

    @JvmField val smallPadding = mutableStateOf(smallPadding)
    @JvmField val largePadding = mutableStateOf(largePadding)

     /**
      * Getters return the current Dp and register a read when called during composition.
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
}
