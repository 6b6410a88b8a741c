package app.solvotix

/**
 * Posted by SolvotixBaseFragment.onViewCreated after SolvotixUpdateRunnable: shows the toolbar's
 * close/back button unless a camera or gallery result is still awaited.
 */
class SolvotixToolbarRunnable(private val fragment: SolvotixBaseFragment) : Runnable {
    override fun run() {
        fragment.activityLazy.value?.updateToolbar(!fragment.viewModel.awaitingResult)
    }
}
