package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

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
     * Replacing any value recomposes only its readers.
     */
    @JvmField val iconSize = mutableStateOf(iconSize)
    @JvmField val buttonHeight = mutableStateOf(buttonHeight)
    @JvmField val avatarSize = mutableStateOf(avatarSize)
    @JvmField val thumbSize = mutableStateOf(thumbSize)
    @JvmField val badgeSize = mutableStateOf(badgeSize)
    /**
     * Declared in a different order from the constructor; each initializer still reads its own
     * same-named parameter, so values never swap.
     */
    @JvmField val logoSize = mutableStateOf(logoSize)
    @JvmField val trackSize = mutableStateOf(trackSize)
    @JvmField val cardHeight = mutableStateOf(cardHeight)
    @JvmField val dividerSize = mutableStateOf(dividerSize)
    @JvmField val gapSize = mutableStateOf(gapSize)

     /**
      * dividerSize and gapSize have no getter; use their .value.
      */
     fun getLogoSize() = logoSize.value
     fun getBadgeSize() = badgeSize.value
     fun getThumbSize() = thumbSize.value
     fun getTrackSize() = trackSize.value
     fun getAvatarSize() = avatarSize.value
     fun getIconSize() = iconSize.value
     fun getCardHeight() = cardHeight.value
     fun getButtonHeight() = buttonHeight.value
}
