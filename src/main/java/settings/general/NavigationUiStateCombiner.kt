/*
 * Copies the navigation UI state with the given calendar unlock flag, calendar link state and
 * contact link text, keeping all other fields.
 */
package settings.general

internal class NavigationUiStateCombiner {
    operator fun invoke(
        calendarUnlocked: Boolean,
        calendarLinkState: String,
        contactLinkText: String,
        navigationState: SettingsNavigationViewModel.NavigationUIState,
    ) = navigationState.copy(
        calendarLinkState = calendarLinkState,
        contactLinkText = contactLinkText,
        calendarUnlocked = calendarUnlocked,
    )
}
