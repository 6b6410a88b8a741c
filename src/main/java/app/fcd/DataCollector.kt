package app.fcd

import android.content.Context
import app.task.BaseTask

/**
 * One of the tasks AppServices creates for each instance and TalririxBaseService starts with the
 * others. Its one caller, the constructor call, shows no work of its own, so it starts and stops
 * nothing.
 */
class DataCollector(private val context: Context) : BaseTask() {
    override fun onStart() {}

    override fun onStop() {}
}
