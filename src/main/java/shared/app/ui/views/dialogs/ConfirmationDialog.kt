package shared.app.ui.views.dialogs

/** The two choices of a [ConfirmationDialog]: the left and the right button. */
interface OnBinaryChoiceSelectionListener {
    fun onLeftChoiceSelected()

    fun onRightChoiceSelected()
}

/**
 * The two-button confirmation dialog under the name the smiley screen imports: it is
 * app.dialogs6.ConfirmationDialog, whose listener constructor each button closes and reports through.
 */
typealias ConfirmationDialog = app.dialogs6.ConfirmationDialog
