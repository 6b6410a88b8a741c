package app.report.sheet

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * The report sheet's content: the top bar and, on the details screen, the report's details, or on
 * the rate screen the thanks for the rating. Nothing is drawn without a report.
 */
@Composable
internal fun ReportVisibilityLambda(
    contentState: MutableState<ReportBottomSheetViewModel.ReportSheetState>,
    sharedState: MutableState<ReportBottomSheetViewModel.ReportSheetState>,
    modifier: Modifier,
    viewModel: ReportBottomSheetViewModel,
    context: Context,
) {
    val sheet = contentState.value
    val report = sheet.report ?: return
    Column(modifier = modifier) {
        ReportDetailsTopBar(
            text = report.title,
            muted = null,
            onMutedClicked = {},
            onClose = { viewModel.setScreen(ReportBottomSheetViewModel.ReportScreen.NONE) },
        )
        val rateModel = sheet.rateModel
        if (sheet.screen == ReportBottomSheetViewModel.ReportScreen.RATE && rateModel != null) {
            Text(text = rateModel.rateText)
        } else {
            ReportDetails(Modifier, report)
        }
    }
}

/**
 * The camera-correction sheet of the shown report: closing returns to the details; sending posts
 * the chosen correction for the report and shows the confirmation for a few seconds.
 */
@Composable
internal fun ReportBottomSheetContent2(
    sharedState: MutableState<ReportBottomSheetViewModel.ReportSheetState>,
    modifier: Modifier,
    viewModel: ReportBottomSheetViewModel,
) {
    val scope = rememberCoroutineScope()
    ReportRatingBottomSheet(
        modifier = modifier,
        reportBottomSheetViewModel = viewModel,
        onClose = { viewModel.setScreen(ReportBottomSheetViewModel.ReportScreen.DETAILS) },
        onSubmit = {
            val report = sharedState.value.report
            val type = viewModel.uiState.value.type
            if (report != null && type != null) {
                scope.launch {
                    CameraCorrectionSubmit(type.value, viewModel, report.id, "", "", arrayListOf())
                    viewModel.stateFlow.value = true
                    CameraCorrectionDelay(viewModel)
                }
            }
        },
    )
}
