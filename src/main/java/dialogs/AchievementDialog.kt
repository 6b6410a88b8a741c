package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

/**
 * The popup for an achievement just reached: its icon, its name and its achieved message, with a
 * button that closes it. Showing it marks the achievement's popup as shown, so each achievement
 * pops up once (the callers only show achievements whose popup is not shown yet).
 */
class AchievementDialog(context: Context, achievement: Achievement) : AlertDialog(context) {

    init {
        setIcon(achievement.iconRes)
        setTitle(achievement.nameRes)
        setMessage(context.getString(achievement.achievedMessageRes))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.action_ok)) { _, _ -> dismiss() }
        setOnShowListener { achievement.setPopUpShown(context, true) }
    }
}
