package popup

/**
 * A popup's dismiss listener that captures nothing; [kind] 0 (the trip-logging popup) has nothing of
 * its own to do: the dialog showing the popup closes itself (app.dialog.CustomViewDialog).
 */
class PopupDismissHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
