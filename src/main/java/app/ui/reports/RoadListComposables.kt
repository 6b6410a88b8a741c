/*
 * JvmName lets Java code call these top-level composables on the class RoadListComposables instead
 * of the default RoadListComposablesKt. Two composables for the road filter sheet are defined
 * here. One is a chip row of selected roads under an animated header. The other is a lazy list of
 * roads. Both pass their item content to RoadsRowLambda or ReportsListLambda, give it the same
 * filteredRoads selection list and use 0 as the kind argument.
 */
@file:JvmName("RoadListComposables")

package app.ui.reports

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.theme2.DimensLocals.LocalDimens
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road

/**
 * The receiver is AnimatedVisibilityScope so the header can animate with its parent's visibility.
 * The same scope is passed to RoadsRowLambda (kind 0) for the chips.
 */
@Composable
fun AnimatedVisibilityScope.roadChipRow(filteredRoads: SnapshotStateList<Road>) {
    // The small vertical spacing separates the header from the chips. The s8 bottom padding keeps
    // the block apart from the road list below it in the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = LocalDimens.current.spacing.s8),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // animateEnterExit is only available through the AnimatedVisibilityScope receiver, so the
        // header fades and slides together with the surrounding AnimatedVisibility. The text is
        // upper-cased after the localized lookup.
        Text(
            modifier = Modifier
                .padding(start = LocalDimens.current.spacing.small)
                .animateEnterExit(
                    enter = fadeIn() + slideInVertically(),
                    exit = fadeOut() + slideOutVertically()
                ),
            text = stringResourceLocale(id = R.string.selected_roads).uppercase(),
            color = AppTheme.colors.content.primary,
            fontSize = AppTheme.typography.titleSmall.fontSize,
            fontWeight = FontWeight.Bold
        )

        // Remembered once, so it is not recreated on recomposition; each chip presses with its
        // own source.
        val interactionSource = remember { MutableInteractionSource() }
        // RoadsRowLambda returns a function that is called immediately with this LazyListScope, so
        // the chip items are registered in the row's content block. this@roadChipRow passes the
        // outer animation scope, not the list scope.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalDimens.current.spacing.small),
            content = { RoadsRowLambda(filteredRoads, this@roadChipRow, 0, interactionSource)(this) }
        )
    }
}
/**
 * roads may be null. It is passed as-is to ReportsListLambda (kind 0) together with the current selection.
 */
@Composable
fun roadList(country: Country, roads: ArrayList<Road>?, filteredRoads: SnapshotStateList<Road>){
    // ReportsListLambda is called on every recomposition of roadList, and its result becomes the
    // LazyColumn's content with the current arguments.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        content = ReportsListLambda(roads, country, 0, filteredRoads)
    )
}
