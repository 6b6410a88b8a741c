package app.flow.combine

/** What the row under the navigation instruction shows (NavigationView): the next direction or the lanes. */
enum class ExtraNavigationContent {
    NextDirection,
    LaneGuidance,
}
