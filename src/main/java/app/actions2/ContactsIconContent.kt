package app.actions2

import app.core.AppPrefs
import settings.advanced.AchievementSettingsViewModel

/**
 * R8-merged switch callback; [kind] selects the body. Kind 2 is the achievement-notification
 * switch of the achievement settings: the screen state follows the new value and the setting is
 * stored. No caller creates another kind.
 */
class ContactsIconContent(private val receiver: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (kind) {
            2 -> (receiver as AchievementSettingsViewModel).run {
                achievementNotificationState.value = AchievementSettingsViewModel.AchievementUIState(checked)
                AppPrefs.achievementNotificationsEnabled.set(application, checked)
            }
        }
    }
}
