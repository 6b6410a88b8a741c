/*
 * ThreadFactory that gives every created thread the same fixed name and the configured daemon
 * flag.
 */
package thread

import java.util.concurrent.ThreadFactory

internal class NamedDaemonThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, this.name).apply {
            this.isDaemon = this@NamedDaemonThreadFactory.daemon
        }
    }
}
