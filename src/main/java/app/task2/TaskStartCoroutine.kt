package app.task2

import app.task.BaseTask
import kotlinx.coroutines.launch
import nl.talririx.route_guidance.extensions.safeLet

class TaskStartCoroutine(private val task: BaseTask) {

    suspend fun run() {
        task.start()
        // The timer loop is launched only when timerTask is non-null and timerInterval is positive.
        safeLet(
            task.timerTask,
            task.timerInterval.takeIf { i -> i > 0 }
        ) { timerTask, interval -> TaskScheduler.timer?.launch { TimerLoopCoroutine(timerTask, interval).run() } }
    }

}
