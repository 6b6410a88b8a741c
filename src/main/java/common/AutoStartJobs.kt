package common

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONObject

/** Runs [block] on the main thread, outside any caller's scope; cancel the returned job to stop it. */
fun launchJob(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(Dispatchers.Main, block)

/** The entries of a JSON object; empty or unreadable text gives an empty map. */
fun parseMap(json: String?): Map<String, Any?> = try {
    if (json.isNullOrBlank()) emptyMap() else JSONObject(json).let { o -> o.keys().asSequence().associateWith { o.opt(it) } }
} catch (e: Exception) {
    emptyMap()
}
