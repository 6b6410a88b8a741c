package nl.talririx.models.enums

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.CircleAvatarPairBinding
import app.binding.EmojiWidgetBinding
import app.core.DateUtils
import app.location.cache.RoadWarningState
import app.notification.InternalUserChecker
import app.notification.PreferenceKeys
import app.notification.SmileyPictureLoader
import nl.talririx.R
import nl.talririx.fmcore.models.enums.Emoji
import nl.talririx.views.DynamicMaxSpeedWidgetView
import nl.talririx.views.StaticMaxSpeedWidgetView

/**
 * List of different smiley widget types
 *
 */
enum class SmileyWidgetEnum {
    NONE,
    CLASSIC,
    EMOJI,
    CUSTOM,
    SPEED;

    /**
     * Will add the widget to the parent based on the smiley that is currently set.
     * @param parent where the widget must be added to
     * @param isUserPro flag if the user is pro
     */
    fun addViewToParent(parent: ViewGroup, isUserPro: Boolean) {
        // Exactly one branch runs; CUSTOM without pro falls through to the final branch and is
        // shown like CLASSIC.
        if (this == EMOJI) {
            // User has set an emoji smiley
            EmojiWidgetBinding.inflate(LayoutInflater.from(parent.context), parent).apply {

                // Add the stored smiley character
                contentText.text = String(Character.toChars(Emoji.fromName(PreferenceKeys.smileyEmoji.getString(parent.context)).unicode))
            }
        } else if (this == CUSTOM && isUserPro) {

            // Inflated with attachToRoot false and added by hand, so inflate returns the layout
            // root for binding rather than the parent.
            CircleAvatarPairBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_smiley_widget_custom, parent, false).also { parent.addView(it) }).also { itb ->

                // Load new smiley picture and show it inside the smiley widget
                SmileyPictureLoader.loadSmileyPicture(parent.context) {
                    // Only the second avatar receives the loaded picture.
                    itb.secondAvatar.setImageBitmap(it)
                }
            }
        } else if (this == SPEED) {
            // valueOf throws IllegalArgumentException for any stored text other than the exact
            // constant names; only null falls back to STATIC, unlike fromName.
            when (SmileySpeedEnum.valueOf(PreferenceKeys.smileySpeed.getString(parent.context) ?: "STATIC")) {
                SmileySpeedEnum.STATIC -> {
                    // Null AttributeSet because the view is built in code, not inflated from XML.
                    parent.addView(StaticMaxSpeedWidgetView(parent.context, null))
                }
                SmileySpeedEnum.DYNAMIC -> {
                    parent.addView(DynamicMaxSpeedWidgetView(parent.context, null))
                }
            }
        } else if (this == NONE) {
            // Do nothing
        } else {
            // Reached by CLASSIC and non-pro CUSTOM; during the promo period a fixed emoji
            // replaces the default image.
            if (InternalUserChecker.isWithinPromoPeriod()) {
                EmojiWidgetBinding.inflate(LayoutInflater.from(parent.context), parent).apply {
                    // The code point exceeds 0xFFFF, so toChars returns a surrogate pair.
                    contentText.text = String(Character.toChars(128035))
                }
            } else {
                (LayoutInflater.from(parent.context).inflate(R.layout.view_smiley_widget_default, parent, false).also { parent.addView(it) } as ImageView).also { imageView ->
                    if (DateUtils.isInYearEndWindow()) {
                        // Outside the year-end window the inflated image stays unchanged; inside
                        // it, hmpAlerting picks between the two drawables.
                        imageView.apply {
                            if (RoadWarningState.hmpAlerting) setImageResource(R.drawable.smile_nachtmodus) else setImageResource(R.drawable.smile_dagmodus)
                        }
                    }
                }
            }
        }
    }
}
