/*
 * Holds size dimensions in two forms. Ten constructor values are each wrapped in a Compose
 * MutableState, and getter functions read their current value. Fixed dp constants and nested size
 * groups are built with each instance and never change at runtime.
 */
package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Sizes(
    iconSize: Dp,
    buttonHeight: Dp,
    avatarSize: Dp,
    thumbSize: Dp,
    badgeSize: Dp,
    trackSize: Dp,
    logoSize: Dp,
    cardHeight: Dp,
    dividerSize: Dp,
    gapSize: Dp
) {

    /**
     * Parameter order, not field order, decides positional calls: the sixth argument becomes
     * trackSize and the seventh logoSize, though logoSize is declared first here.
     */
    @JvmField val iconSize = mutableStateOf(iconSize)
    @JvmField val buttonHeight = mutableStateOf(buttonHeight)
    @JvmField val avatarSize = mutableStateOf(avatarSize)
    @JvmField val thumbSize = mutableStateOf(thumbSize)
    @JvmField val badgeSize = mutableStateOf(badgeSize)
    @JvmField val logoSize = mutableStateOf(logoSize)
    @JvmField val trackSize = mutableStateOf(trackSize)
    @JvmField val cardHeight = mutableStateOf(cardHeight)
    @JvmField val dividerSize = mutableStateOf(dividerSize)
    @JvmField val gapSize = mutableStateOf(gapSize)

     /**
      * Each getter reads .value when called; dividerSize and gapSize have no getter and are read
      * through their state field.
      */
     fun getLogoSize() = logoSize.value
     fun getBadgeSize() = badgeSize.value
     fun getThumbSize() = thumbSize.value
     fun getTrackSize() = trackSize.value
     fun getAvatarSize() = avatarSize.value
     @JvmName("getIconSize")
     fun getIconSize() = iconSize.value
     fun getCardHeight() = cardHeight.value
     fun getButtonHeight() = buttonHeight.value
    // ---- read by the composables (generated from their callers): begin
    @get:JvmName("getAvatar") val avatar: Dp = 40.dp
    /**
     * dialog, menu, other, spacing and text are each created once when Sizes is built and have no
     * function form.
     */
    val dialog: SizeDialogDimens = SizeDialogDimens()
    @get:JvmName("getHeight") val height: Dp = 48.dp
    @get:JvmName("getIcon") val icon: Dp = 24.dp
    @get:JvmName("getIconLarge") val iconLarge: Dp = 32.dp
    @get:JvmName("getIconSpacing") val iconSpacing: Dp = 8.dp
    @get:JvmName("getImageHeight") val imageHeight: Dp = 48.dp
    @get:JvmName("getLabel") val label: Dp = 32.dp
    @get:JvmName("getLandscapeIcon") val landscapeIcon: Dp = 24.dp
    @get:JvmName("getLarge") val large: Dp = 48.dp
    @get:JvmName("getMedium") val medium: Dp = 32.dp
    val menu: SizeMenuDimens = SizeMenuDimens()
    val other: SizeOtherDimens = SizeOtherDimens()
    @get:JvmName("getPlaceholderHeight") val placeholderHeight: Dp = 8.dp
    @get:JvmName("getPortraitIcon") val portraitIcon: Dp = 24.dp
    @get:JvmName("getRadius") val radius: Dp = 8.dp
    @get:JvmName("getShadowHeight") val shadowHeight: Dp = 8.dp
    @get:JvmName("getSmall") val small: Dp = 16.dp
    @get:JvmName("getSpacer") val spacer: Dp = 32.dp
    @get:JvmName("getSpacerHeight") val spacerHeight: Dp = 8.dp
    val spacing: SizeSpacingDimens = SizeSpacingDimens()
    @get:JvmName("getSpacing0") val spacing0: Dp = 0.dp
    @get:JvmName("getSpacing200") val spacing200: Dp = 8.dp
    @get:JvmName("getSpacing300") val spacing300: Dp = 12.dp
    val text: SizeTextDimens = SizeTextDimens()
    // ---- read by the composables: end
}
