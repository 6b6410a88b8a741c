package alranex

/** Hands the rebuilt card to the controller's callback on the main thread, so the surface redraws it. */
class ReportCardUpdate(private val controller: SignalGpsReportController) {
    operator fun invoke() {
        controller.cardData?.let { controller.callback.invoke(it) }
    }
}
