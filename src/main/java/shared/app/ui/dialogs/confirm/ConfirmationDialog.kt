package shared.app.ui.dialogs.confirm

/**
 * The message dialog under the name the invite screen's code imports: it is
 * app.dialogs6.ConfirmationDialog, whose invite constructor (button text, help page, result callback,
 * icon, cancelable) gives the one-button form.
 */
typealias ConfirmationDialog = app.dialogs6.ConfirmationDialog
