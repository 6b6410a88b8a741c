package settingsactions

/** What a settings list hands to its listener. */
sealed interface SettingsAction {
    sealed interface Item : SettingsAction {
        /** An item of the list was selected. */
        data object Selected : Item
    }
}
