/*
 * Handles a pick from the language list. It looks up the language by index, applies it as the app
 * locale, reloads the view model's current and full language values, and then calls onRefresh.
 */
package settings.general

import app.language.LanguageManager
import app.locale.AppLocaleHelper
import app.language.Language

class LanguageSelectAction(
    private val viewModel: LanguageSettingsViewModel,
    private val onRefresh: () -> Unit
) : (String, Int) -> Unit {
    override fun invoke(selectedName: String, selectedIndex: Int) {
        // Only the index is used, so it must match the order of allLanguages as the list displayed
        // it.
        val languageSelected = viewModel.allLanguages.value[selectedIndex]

        val app = viewModel.application
        LanguageManager.setLocale(app, languageSelected)

        viewModel.currentLanguage.value = AppLocaleHelper.getAppLocale(app)
        viewModel.allLanguages.value = Language.allLanguages
        onRefresh()
    }
}
