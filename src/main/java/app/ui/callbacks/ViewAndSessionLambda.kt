/*
 * Constant lambdas for reading locations and sessions over a database connection, content
 * descriptions, a DataStore corruption fallback, a view scale reset, fleet company parsing, an
 * enter transition and a sheet expansion action.
 */
package app.ui.callbacks

import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.sqlite.SQLiteConnection
import bottomsheet.BottomSheetScope
import nl.talririx.models.fleet.FleetCompany
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl
import parking.licenseplate.bottomsheet.BottomSheetPosition

val READ_LOCATIONS = { connection: SQLiteConnection -> LocationDao_Impl.readLocations(connection) }

val DIALOG_TITLE_SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "trafficbuddy dialog title"
}

val FORGET_PASSWORD_SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "forget password"
}

val READ_SESSIONS = { connection: SQLiteConnection -> SessionDao_Impl.readSessions(connection) }

/**
 * Unreadable stored preferences are replaced with an empty set, so earlier values are lost instead
 * of the read failing.
 */
val CORRUPTION_HANDLER: (CorruptionException) -> Preferences = { emptyPreferences() }

/**
 * Both axes return to 1.0, undoing any earlier scaling whatever its value.
 */
val RESET_VIEW_SCALE: (View) -> Unit = { view ->
    view.scaleX = 1.0f
    view.scaleY = 1.0f
}

val PARSE_FLEET_COMPANY = { value: String -> FleetCompany.fromString(value) }

/**
 * SlideDirection.Left moves the content leftward, so it enters from the right edge.
 */
val COMPOSABLE_ENTER_FROM_LEFT: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
}

/**
 * Expands the sheet using the scope's own animationSpec.
 */
val SHOW_PARKING_TOAST_LAMBDA: BottomSheetScope.() -> Unit = {
    show(BottomSheetPosition.Expanded, animationSpec)
}
