/*
 * Starts the background services held by the base service's manager, then registers sixteen fixed
 * tasks plus one optional task with the task manager's scheduler and starts them all. Conditional
 * services and the optional task are left out when their feature flags are enabled. The
 * scheduler's earlier scope, if any, is cancelled and replaced by a fresh Default-dispatcher scope
 * before any task starts.
 */
package app.service

import app.backgroundservice.ConditionalBackgroundService
import app.featureflag.FeatureFlag
import callback.Startable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nl.talririx.services.base.TalririxBaseService

// Startup class
class StartupRunner(
    private val service: TalririxBaseService
) : Startable {
    override fun start() {
        val manager = service.backgroundServiceManagerImpl
        // The manager's lock stays held for the whole loop, so code using the same lock cannot
        // change the service list while services start.
        synchronized(manager.lock) {
            for (backgroundService in manager.backgroundServices) {
                if (backgroundService is ConditionalBackgroundService) {
                    // Not started while the feature flag is enabled
                    if (!FeatureFlag.DISABLE_CONDITIONAL_SERVICES.isEnabled(manager.context)) {
                        backgroundService.start()
                    }
                    // Skips the unconditional start below, so a conditional service is started at
                    // most once.
                    continue
                }
                backgroundService.start()
            }
        }
        val services = service.taskManager
        val scheduler = services.scheduler
        scheduler.add(services.firstTask)
        scheduler.add(services.secondTask)
        scheduler.add(services.thirdTask)
        scheduler.add(services.fourthTask)
        scheduler.add(services.fifthTask)
        scheduler.add(services.sixthTask)
        scheduler.add(services.seventhTask)
        scheduler.add(services.eighthTask)
        if (!FeatureFlag.DISABLE_OPTIONAL_TASK.isEnabled(services.context)) {
            scheduler.add(services.optionalTask)
        }
        scheduler.add(services.ninthTask)
        scheduler.add(services.tenthTask)
        scheduler.add(services.eleventhTask)
        scheduler.add(services.twelfthTask)
        scheduler.add(services.thirteenthTask)
        scheduler.add(services.fourteenthTask)
        scheduler.add(services.fifteenthTask)
        scheduler.add(services.sixteenthTask)
        // Replace the scheduler's scope and start every registered task
        scheduler.scope?.cancel(null)
        scheduler.scope = CoroutineScope(Dispatchers.Default)
        scheduler.isStarted = true
        val tasks = scheduler.tasks
        synchronized(tasks) {
            for (task in tasks) {
                // Each task's start runs to completion before the next begins, and the tasks lock
                // stays held throughout.
                runBlocking(Dispatchers.Default) { task.start() }
            }
        }
    }
}
