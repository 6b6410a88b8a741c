package app.onboarding.landing

/** The positions of the landing screen's privacy sheet: hidden below the screen, or open. */
enum class LandingSheetValue {
    Collapsed,
    Expanded,
}
