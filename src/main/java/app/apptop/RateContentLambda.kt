/*
 * Shows RatingContent for the RateModel held in rateRef, or nothing while the ref is empty.
 */
package app.apptop

import composables.texts.BannerLambda
import nl.talririx.fmcore.data.model.reports.BaseReport
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.Modifier
import app.rating.RatingContent
import nl.talririx.fmx.activities.main.SignalViewModel

class RateContentLambda(
    val rateRef: Ref<SignalViewModel.RateModel?>,
    val viewModel: SignalViewModel,
) {
    @Composable
    operator fun invoke(animVis: AnimatedVisibilityScope) {
        // Ref.value is not observable state, so this reads whatever the parent stored during its
        // own last recomposition.
        val rate = rateRef.value ?: return
        // An answer rates the report through the view model, which sends it and thanks the driver.
        RatingContent(
            Modifier,
            onRate = @Suppress("UNCHECKED_CAST") (BannerLambda(viewModel, 1) as (BaseReport, Boolean) -> Unit),
            model = rate,
        )
    }
}
