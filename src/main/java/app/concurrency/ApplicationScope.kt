package app.concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context of work that belongs to the app rather than to a screen: off the main thread. */
val ApplicationScope: CoroutineContext = Dispatchers.Default
