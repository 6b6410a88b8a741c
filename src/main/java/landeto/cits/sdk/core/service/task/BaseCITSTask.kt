package landeto.cits.sdk.core.service.task

import android.content.Context
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * An abstract base class for CITS tasks that manages scheduled task execution,
 * service registration, and configuration.
 *
 * This class provides a framework for tasks that need to be scheduled at fixed intervals.
 * It manages the lifecycle of scheduled tasks, including starting, stopping, and restarting them.
 */
abstract class BaseCITSTask(
    val context: Context,
    val webSocketManager: CITSWebSocketManager
) {

    /**
     * Indicates whether the task is currently running.
     */
    var isRunning = false
        private set

    /**
     * The session ID associated with the task.
     */
    var sessionId: String = ""
        private set

    /**
     * The tag used for logging.
     */
    abstract val TAG: String

    /**
     * The service registration details.
     */
    lateinit var serviceRegistration: CITSRegistration

    /**
     * The service configuration details.
     */
    lateinit var serviceConfiguration: CITSConfiguration

    /**
     * The scheduler responsible for executing tasks at fixed intervals.
     */
    private var scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Reading serviceRegistration before updateConfiguration throws
     * UninitializedPropertyAccessException, so check this first.
     */
    fun isServiceRegistrationInitialized() = ::serviceRegistration.isInitialized

    /**
     * Replaces the values without restarting; scheduled runs read the new values on their next
     * execution.
     */
    fun updateConfiguration(
        sessionId: String,
        registration: CITSRegistration,
        configuration: CITSConfiguration,
    ) {
        this.serviceRegistration = registration
        this.serviceConfiguration = configuration
        this.sessionId = sessionId
    }

    /**
     * Schedules a task to be executed repeatedly with a fixed delay between executions.
     * If the scheduler has been shut down, a new one is created before scheduling the task.
     *
     * @param task The task to be executed.
     * @param millisInterval The delay between executions in milliseconds.
     * @param initialDelay The initial delay before the first execution (default is 0).
     */
    @Synchronized
    fun scheduleAtFixedRate(task: () -> Unit, millisInterval: Long, initialDelay: Long = 0) {
        // A shut-down executor rejects new work, so after stop() a fresh one is needed; restart()
        // relies on this.
        if (scheduler.isShutdown) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        // Fixed delay: the interval counts from the end of one run, so slow runs never overlap. If
        // a run throws, later runs are suppressed.
        scheduler.scheduleWithFixedDelay(
            task,
            initialDelay, millisInterval, TimeUnit.MILLISECONDS
        )
    }

    /**
     * Starts the task and sets the task state to running.
     */
    fun start() {
        isRunning = true
        onStart()
        CITSLogger.logDebug(TAG, "Task started")
    }

    /**
     * Stops the task and shuts down the scheduler.
     */
    fun stop() {
        isRunning = false
        // shutdown() does not wait, so a run already in progress may still finish after onStop().
        scheduler.shutdown()
        onStop()
        CITSLogger.logDebug(TAG, "Task stopped")
    }

    /**
     * Restarts the task by stopping it and then starting it again.
     */
    fun restart() {
        CITSLogger.logDebug(TAG, "Restarting task")
        // Order matters: stop() shuts the scheduler down, and onStart() inside start() then
        // schedules on a new one.
        stop()
        start()
    }

    /**
     * Abstract method to start the task.
     * Implementing classes should define specific start logic here.
     */
    abstract fun onStart()

    /**
     * Abstract method to stop the task.
     * Implementing classes should define specific stop logic here.
     */
    abstract fun onStop()
}
