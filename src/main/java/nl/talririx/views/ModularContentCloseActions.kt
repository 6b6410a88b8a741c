package nl.talririx.views

/** End of the new-content close button's auto-close countdown: the update panel closes. */
class NewContentCloseAction(private val view: ModularContentView) : () -> Unit {
    override fun invoke() {
        view.listener?.onClose()
    }
}

/** End of the update-completed close button's auto-close countdown: the update panel closes. */
class RegisterViewModel(private val view: ModularContentView) : () -> Unit {
    override fun invoke() {
        view.listener?.onClose()
    }
}
