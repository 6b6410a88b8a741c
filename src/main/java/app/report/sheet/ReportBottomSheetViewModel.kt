package app.report.sheet

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.Banner
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.models.data.report.Report

/**
 * The state of the main screen's report sheet: the report it shows, the rating just given and the
 * screen (details or the thanks after rating), and the choice of the camera-correction sheet.
 */
class ReportBottomSheetViewModel(application: Application) : AndroidViewModel(application) {

    enum class ReportScreen { NONE, DETAILS, RATE }

    /**
     * What a user says a reported camera really is; value is the name the correction API takes.
     */
    enum class ReportCorrectionType(val value: String) {
        SPEED_TRAP("speed_trap"),
        SPEED_CAM("speed_cam"),
        TRAFFIC_CAM("traffic_cam"),
        NOTHING("nothing"),
    }

    /**
     * Saveable, as the sheet keeps a copy of it across recreation.
     */
    @Parcelize
    data class ReportSheetState(
        val report: Report? = null,
        val rateModel: SignalViewModel.RateModel? = null,
        val screen: ReportScreen = ReportScreen.NONE,
    ) : Parcelable

    /**
     * The chosen correction; sending is true once one is chosen, which enables the send button.
     */
    data class CorrectionState(
        val type: ReportCorrectionType? = null,
        val sending: Boolean = false,
    )

    val context: Context
        get() = getApplication()

    @get:JvmName("applicationValue")
    val application: Application
        get() = getApplication()

    /** The app's banner, for the sheet's short messages. */
    val banners: Banner
        get() = Banner.getInstance(application)

    val signals = MutableStateFlow(ReportSheetState())
    val state: StateFlow<ReportSheetState> = signals

    private val correction = MutableStateFlow(CorrectionState())
    val uiState: StateFlow<CorrectionState> = correction

    /**
     * The rating sheet's state: the report it rates, whether the sheet is expanded, and whether the
     * full report shows. Each toggle copies the current value with its flag flipped. Only the kind-1
     * branches of ActivateCompleteActionHandler and DeferredActionRunner write it, and nothing
     * creates those kinds; no screen of the tree reads it.
     */
    data class ReportRating(
        @JvmField val report: BaseReport? = null,
        @JvmField val expanded: Boolean = false,
        @JvmField val showFullReport: Boolean = false,
    )

    @JvmField
    val sheetState = MutableStateFlow(ReportRating())

    /** True while a sent correction is being confirmed; reset after a pause. */
    val stateFlow = MutableStateFlow(false)

    fun select(type: ReportCorrectionType) {
        correction.value = CorrectionState(type, true)
    }

    fun setScreen(screen: ReportScreen) {
        signals.value = signals.value.copy(screen = screen)
    }

    /** Shows the thanks for a rating. */
    fun emitSignal(rateModel: SignalViewModel.RateModel) {
        signals.value = signals.value.copy(rateModel = rateModel, screen = ReportScreen.RATE)
    }

    /** Rates [report] (rateReportCoroutine: the thanks, then the details again); without a report nothing is rated. */
    fun rateReport(report: BaseReport?, isUserReport: Boolean?) {
        report ?: return
        viewModelScope.launch { rateReportCoroutine(report, isUserReport) }
    }

    /** Closes the sheet: no report and no screen. */
    fun dismiss() {
        signals.value = ReportSheetState()
    }
}
