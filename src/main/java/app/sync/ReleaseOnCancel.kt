/*
 * Calls release on its owner whenever invoked and ignores the passed throwable.
 */
package app.sync

class ReleaseOnCancel(val owner: AutoStartHelper) : Function1<Throwable?, Unit> {

    override fun invoke(it: Throwable?) {
        owner.release()
    }
}
