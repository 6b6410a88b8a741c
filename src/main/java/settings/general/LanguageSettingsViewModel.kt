/*
 * Exposes the language settings screen state: the app language, read once from AppLocaleHelper
 * when the view model is built, and the list from Language.allLanguages, combined into one
 * LanguageSettingsUIState flow that is rebuilt whenever either source changes.
 */
package settings.general

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.AppLocaleHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.language.Language

class LanguageSettingsViewModel @Inject constructor(val application: Application) : ViewModel() {
    val currentLanguage: MutableStateFlow<Language> =
        MutableStateFlow(AppLocaleHelper.getAppLocale(application))
    val allLanguages: MutableStateFlow<List<Language>> =
        MutableStateFlow(Language.allLanguages)
    /**
     * Collection runs only while the screen subscribes; the initial value is built from both
     * sources' current values, so a read before the first combine emission already matches them.
     */
    val uiState: StateFlow<LanguageSettingsUIState> =
        combine(currentLanguage, allLanguages) { language, languages ->
            LanguageSettingsUIState(language, languages)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            MutableStateFlow(
                LanguageSettingsUIState(
                    currentLanguage = currentLanguage.value,
                    allLanguages = allLanguages.value
                )
            ).value
        )

    data class LanguageSettingsUIState(
        val currentLanguage: Language,
        val allLanguages: List<Language>
    )
}
