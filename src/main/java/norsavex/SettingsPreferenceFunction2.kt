package norsavex

import androidx.navigation.NavHostController
import settings.general.SettingsHomeViewModel

/**
 * The language screen's onRefresh (built with kind 1 by the settings navigation): once a language
 * is chosen, the settings go one screen back, as the top bar's back arrow does.
 */
class SettingsPreferenceFunction2(
    private val viewModel: SettingsHomeViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCloseClicked(navController)
    }
}
