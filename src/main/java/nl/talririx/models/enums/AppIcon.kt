package nl.talririx.models.enums

import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The launcher icons the user can choose from: the picture shown in the chooser, the name sent
 * with the "appicon_changed" event, and whether only pro users may pick it. Stored by name.
 */
enum class AppIcon(val appIcon: Int, val metric: String, val isProOnly: Boolean) {
    FM_SIMPLE_BLUE(R.drawable.app_icon_fm_simple_blue, "fm_simple_blue", false),
    FM_SIMPLE_BLACK(R.drawable.app_icon_fm_simple_black, "fm_simple_black", false),
    FM_OLD_SKOOL(R.drawable.app_icon_fm_old_skool, "fm_old_skool", true),
    FM_HELD_SKOOL_SIMPLE(R.drawable.app_icon_fm_held_skool_simple, "fm_held_skool_simple", true),
    FM_FANCY(R.drawable.app_icon_fm_fancy, "fm_fancy", true),
    HELM_BLUE(R.drawable.app_icon_helm_blue, "helm_blue", true),
    HELM_3D_BLUE(R.drawable.app_icon_helm_3d_blue, "helm_3d_blue", true),
    HELM_3D_PINK(R.drawable.app_icon_helm_3d_pink, "helm_3d_pink", true),
    SPEED_TRAP(R.drawable.app_icon_speed_trap, "speed_trap", true),
    SPEED_CAM(R.drawable.app_icon_speed_cam, "speed_cam", true),
    SPEED_CAM_3D(R.drawable.app_icon_speed_cam_3d, "speed_cam_3d", true),
    SPEED_3D(R.drawable.app_icon_speed_3d, "speed_3d", true),
    SMILEY(R.drawable.app_icon_smiley, "smiley", true),
    SUPER_FM(R.drawable.app_icon_super_fm, "super_fm", true),
    ;

    /** The icon's name as the settings and the pro home screen show it. */
    @get:StringRes
    val title: Int
        get() = when (this) {
            FM_SIMPLE_BLUE -> R.string.app_icon_title_simple_blue
            FM_SIMPLE_BLACK -> R.string.app_icon_title_simple_black
            FM_OLD_SKOOL -> R.string.app_icon_title_old_skool
            FM_HELD_SKOOL_SIMPLE -> R.string.app_icon_title_held_skool_simple
            FM_FANCY -> R.string.app_icon_title_fancy
            HELM_BLUE -> R.string.app_icon_title_helm_blue
            HELM_3D_BLUE -> R.string.app_icon_title_helm_3d_blue
            HELM_3D_PINK -> R.string.app_icon_title_helm_3d_pink
            SPEED_TRAP -> R.string.app_icon_title_speed_trap
            SPEED_CAM -> R.string.app_icon_title_speed_cam
            SPEED_CAM_3D -> R.string.app_icon_title_speed_cam_3d
            SPEED_3D -> R.string.app_icon_title_speed_3d
            SMILEY -> R.string.app_icon_title_smiley
            SUPER_FM -> R.string.app_icon_title_super
        }
}
