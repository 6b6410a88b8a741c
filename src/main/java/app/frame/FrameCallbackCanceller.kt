/*
 * When invoked, removes the callback from the dispatcher's handler and ignores the throwable, even
 * when it is null.
 */
package app.frame

class FrameCallbackCanceller(
    val dispatcher: HandlerFrameDispatcher,
    val callback: DispatchTask
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }
}
