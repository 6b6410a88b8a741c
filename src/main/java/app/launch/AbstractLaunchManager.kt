/*
 * Runs a set of launch tasks and decides when launching is done. Tasks are added first. launch()
 * then starts a timeout coroutine and executes each task with this manager as its callback. Each
 * task result calls finishLaunchTasks(false), and the timeout calls it with true. Once every task
 * reports isFinished, or the timeout forces it, the finish path runs: the timeout is cancelled,
 * every task is destroyed, later results are ignored, and each finish listener is called once and
 * dropped.
 */
package app.launch

import app.service2.BaseTask
import callback2.Callback
import callback2.FinishListener
import logging2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import crashlytics.CrashlyticsLogger
import java.util.Collections
import java.util.HashSet

abstract class AbstractLaunchManager : Callback {

    /**
     * Wrapped in a synchronized set so that adds and reads from task callbacks and from the
     * timeout coroutine go through one lock.
     */
    private val launchTasks = Collections.synchronizedSet(HashSet<BaseTask>())

    // If all the launch tasks aren't completed within 10 seconds, finish launch anyway.
    var timeoutJob: Job? = null

    /**
     * Set once finishing has run; onResult checks it so that a result arriving after completion
     * does not finish a second time.
     */
    private var cancelled = false

    private val finishListeners = Collections.synchronizedSet(HashSet<FinishListener>())

    /**
     * Only one thread at a time runs this check-and-finish path. With invokeAnyway true, each
     * unfinished task is logged but finishing still happens; with false, the first unfinished task
     * stops the loop.
     */
    @Synchronized
    fun finishLaunchTasks(invokeAnyway: Boolean) {
        var completelyFinished = true
        for (task in launchTasks) {
            if (!task.isFinished) {
                if (invokeAnyway) {
                    AppLogger.getDefaultLogger()?.info("[LaunchManager] Launch task not finished yet: ${task.name}, but will continue anyway.")
                    try {
                        CrashlyticsLogger.getInstance()
                            .log("[LaunchManager] Launch task not finished yet: ${task.name}, but will continue anyway.")
                    } catch (ex: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }
                } else {
                    AppLogger.getDefaultLogger()?.info("[LaunchManager] Launch task not finished yet: ${task.name}")
                    try {
                        CrashlyticsLogger.getInstance()
                            .log("[LaunchManager] Launch task not finished yet: ${task.name}")
                    } catch (ex: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }
                    completelyFinished = false
                    break
                }
            }
        }
        // Example: with three tasks and one still running, false breaks and returns here with no
        // side effects, while true destroys all three.
        if (!completelyFinished) return
        timeoutJob?.cancel(null)
        launchTasks.forEach { it.destroy() }
        cancelled = true
        // Each listener is removed right after it is called, so a later finish would notify none
        // of them.
        val iterator = finishListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onFinished()
            iterator.remove()
        }
    }

    fun addLaunchTask(launchTask: BaseTask) {
        launchTasks.add(launchTask)
    }

    /**
     * Executes every launch task, with this manager as their callback, and starts the timeout.
     */
    fun launch() {
        timeoutJob = CoroutineScope(Dispatchers.Default).launch { LaunchTimeoutJob(this@AbstractLaunchManager).run() }
        // Runs over a copy of the set, so a task added while this loop runs is not executed here.
        launchTasks.toList().forEach { it.execute(this) }
    }

    /**
     * Every result rechecks all tasks, so only the last task to finish completes the launch.
     */
    override fun onResult() {
        if (!cancelled) {
            finishLaunchTasks(false)
        }
    }
}
