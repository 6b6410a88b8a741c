package settings.general

/** What the ads settings screen sends to [SettingsAdsViewModel.onEvent]. */
sealed class SettingsAdvertisementEvent {
    /** The ads switch was tapped; [enabled] is its new value. */
    data class AdsToggled(val enabled: Boolean) : SettingsAdvertisementEvent()
}
