package app.apptop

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
        // With an empty ref nothing is drawn, so the rating content needs a rate to have been set
        // at least once.
        val rate = rateRef.value ?: return
        // Closing ignores both callback arguments and only resets the rate in the view model.
        RatingContent(
            Modifier,
            onRate = { _, _ -> viewModel.onRateReset() },
            model = rate,
        )
    }
}
