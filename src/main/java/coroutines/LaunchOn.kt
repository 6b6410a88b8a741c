package coroutines

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Starts [block] on [context] in a scope of its own (see [CoroutineLauncher]). */
fun launchOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(context, block)

/** Starts [block] on the main thread in a scope of its own. */
fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(Dispatchers.Main, block)
