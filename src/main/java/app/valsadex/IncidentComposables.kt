/*
 * Defines composable lambdas that each draw one incident icon, plus two preview lambdas that
 * render SettingsWarningsIncidents. Every icon lambda sizes its Image from the iconSize in
 * DimensLocals.LocalDimensions, so all icons change together when that dimension changes. Each
 * Image has a null content description, which Compose treats as decorative.
 */
package app.valsadex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme2.DimensLocals
import settings.warnings.WarningsSettingsViewModel
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.R

/**
 * The RowScope receiver means these lambdas can only be invoked inside a row scope, such as a slot
 * in a row-based settings item.
 */
val accidentIconLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_accident), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

val personOnRoadIconLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_person_on_road), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

val stationaryVehicleIconLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_stationary_vehicle), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

/**
 * Draws the same ic_accident drawable at the same size as accidentIconLambda, so the two render
 * identically.
 */
val accidentIconAltLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_accident), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

val obstacleIconLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_obstacle), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

val roadClosureIconLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_road_closure), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

val otherIconLambda: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_other), null, Modifier.size(DimensLocals.LocalDimensions.current.size.iconSize.value));
};

// Previews with no-op callbacks and every incident type enabled
val incidentFormPreviewLambda: @Composable () -> Unit = {
    SettingsWarningsIncidents(Modifier, {}, { _, _, _ -> }, {}, WarningsSettingsViewModel.IncidentWarningUIState(true, true, true, true, true, true, true, AlertSignalTypes.DEFAULT), true, false, {});
};

/**
 * Takes the same arguments as the preview above except that the second boolean after the UI state
 * is true, so the two previews together show both values of that flag.
 */
val incidentFormPreviewAltLambda: @Composable () -> Unit = {
    SettingsWarningsIncidents(Modifier, {}, { _, _, _ -> }, {}, WarningsSettingsViewModel.IncidentWarningUIState(true, true, true, true, true, true, true, AlertSignalTypes.DEFAULT), true, true, {});
};
