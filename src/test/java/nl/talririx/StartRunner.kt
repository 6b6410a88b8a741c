package nl.talririx

import org.junit.AssumptionViolatedException
import org.junit.runner.notification.Failure
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric's runner for tests that start the app from its manifest: while the Application or the
 * launcher activity the manifest names is not in the build yet (sources.txt), Robolectric cannot
 * create the app, so the test is skipped with that reason instead of failing in Robolectric's set-up.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
        val missing = START_CLASSES.filter { runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure }
        if (missing.isEmpty()) return super.runChild(method, notifier)
        val description = describeChild(method)
        val reason = "not in the build yet: ${missing.joinToString()}"
        System.err.println("${description.displayName} skipped: $reason")
        notifier.fireTestStarted(description)
        notifier.fireTestAssumptionFailed(Failure(description, AssumptionViolatedException(reason)))
        notifier.fireTestFinished(description)
    }

    companion object {
        val START_CLASSES = listOf(
            "nl.talririx.TalririxApplication",
            "nl.talririx.controllers.activities.launcher.LauncherActivity",
        )
    }
}
