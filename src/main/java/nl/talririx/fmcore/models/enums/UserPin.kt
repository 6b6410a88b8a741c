package nl.talririx.fmcore.models.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The marker that shows the user on the map, chosen in the pin sheet and stored by name. Each pin
 * has its images while driving (day and night), optional images while standing still, the icons
 * shown in the sheet and lists, whether it can be chosen, and whether it is a pro pin.
 */
enum class UserPin(
    @DrawableRes val drivingDaytimeDrawable: Int,
    @DrawableRes val drivingNightTimeDrawable: Int,
    @DrawableRes val idleDaytimeDrawable: Int?,
    @DrawableRes val idleNighttimeDrawable: Int?,
    @DrawableRes val bottomSheetContentIcon: Int,
    val isSelectable: Boolean,
    private val proOnly: Boolean,
) {
    DEFAULT_USER_PIN_WHITE(R.drawable.user_pin_map, R.drawable.user_pin_map, null, null, R.drawable.user_pin_map, true, false),

    /** The small dot shown while the chosen pin is not: it cannot be chosen itself. */
    USER_PIN_SMALL(R.drawable.pin_user, R.drawable.pin_user, null, null, R.drawable.pin_user, false, false),
    TURTLE(R.drawable.ic_user_pin_turtle, R.drawable.ic_user_pin_turtle, null, null, R.drawable.ic_user_pin_turtle, true, true),
    UFO(R.drawable.ic_ufo_pilot_achievement, R.drawable.ic_ufo_pilot_achievement, null, null, R.drawable.ic_ufo_pilot_achievement, true, true);

    @get:DrawableRes
    val displayIconDay: Int
        get() = drivingDaytimeDrawable

    @get:DrawableRes
    val displayIconNight: Int
        get() = drivingNightTimeDrawable

    /** Whether only pro users may use this pin. */
    @get:JvmName("proOnlyPin")
    val isProOnly: Boolean
        get() = proOnly

    fun isProOnly(): Boolean = proOnly

    /** The pin as the analytics event "userpin_changed" names it: its constant's name in lower case. */
    val metrics: String
        get() = name.lowercase()

    /** The pin's name as the settings and the pro home screen show it. */
    @get:StringRes
    val title: Int
        get() = when (this) {
            DEFAULT_USER_PIN_WHITE -> R.string.user_pin_title_default
            USER_PIN_SMALL -> R.string.user_pin_title_small
            TURTLE -> R.string.user_pin_title_turtle
            UFO -> R.string.user_pin_title_ufo
        }
}
