package tasks

/**
 * A unit of work that a runnable executes (app.earlywarning.DispatchRunnable runs one when its
 * kind is not the early-warning notification).
 */
interface Task {
    fun execute()
}
