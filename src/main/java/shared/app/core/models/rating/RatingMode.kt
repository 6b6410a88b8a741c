package shared.app.core.models.rating

import app.report.DisplaySurface

/** Where a rating was given, sent with it as its rating type. */
enum class RatingMode(val surface: DisplaySurface) {
    /** On the app's own alert card. */
    DEFAULT(DisplaySurface.DEFAULT),

    /** With the buttons of a connected device. */
    FM_ONE(DisplaySurface.FM_ONE),
}
