package app.talrilio

import android.app.Activity
import android.content.Context
import android.graphics.ImageDecoder
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.audio.Analytics
import app.notification.AlertNoListener
import app.profile.ProfileViewModel
import settings.alerts.AlertActionHandler
import java.io.File
import java.io.IOException

/**
 * Lambda shared by two call sites, chosen by [kind]:
 *
 * * 0: fills a LazyColumn with the FAB items; clicking one runs `item.onClick()`
 *   and toggles the expanded state.
 * * any other value: handles a profile picture activity result. On RESULT_OK the
 *   picture is decoded from the photo URI, passed to `viewModel.updatePicture`,
 *   `onCleared` runs and the temporary file is deleted; otherwise the returned
 *   intent, if any, goes to an [AlertActionHandler].
 */
class TalriLioDispatchLambda(
    private val items: Any?,
    private val state: Any?,
    private val kind: Int,
    private val onDone: Any?,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            // Each branch casts the constructor arguments to that kind's types, so passing them in
            // the wrong order throws ClassCastException on the first invoke, not at construction.
            KIND_ITEMS -> {
                val scope = p1 as LazyListScope
                @Suppress("UNCHECKED_CAST") val data = items as List<FabItem>
                val colors = state as FabOption
                @Suppress("UNCHECKED_CAST") val expandedState = onDone as MutableState<FabState>
                // With a null key LazyColumn keys items by index, so item state follows position
                // rather than the item when fabItems reorders.
                scope.items(
                    data.size,
                    key = null,
                    itemContent = { index ->
                        val item = data[index]
                        MiniFabItem(item, colors.iconTint, colors.backgroundTint) {
                            // The action runs before the toggle, so it still reads the previous
                            // expanded state.
                            item.onFabClicked.invoke()
                            expandedState.value = expandedState.value.toggle()
                        }
                    },
                )
            }
            else -> {
                val result = p1 as ActivityResult
                val viewModel = state as ProfileViewModel
                val context = items as Context?
                @Suppress("UNCHECKED_CAST") val onCleared = onDone as () -> Unit
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // context!! throws if no context was given; only IOException is caught
                        // below.
                        val source = ImageDecoder.createSource(context!!.contentResolver, AlertNoListener.photoUri)
                        val bitmap = ImageDecoder.decodeBitmap(source)
                        viewModel.updatePicture(bitmap)
                        // The temporary file is removed only after a successful decode and update;
                        // after an IOException it stays on disk.
                        onCleared.invoke()
                        // Remove the temporary photo file
                        AlertNoListener.photoUri.path?.let { p ->
                            val file = File(p)
                            if (file.exists()) file.delete()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Analytics.TtsLog.log("[ProfilePicture] IOException: ${e.message}")
                    }
                } else {
                    // Any non-OK code, cancel included, goes to AlertActionHandler, but
                    // only when both the context and the returned intent are non-null.
                    val data = result.data
                    val delegate = AlertActionHandler(viewModel, onCleared)
                    if (context != null && data != null) {
                        delegate.invoke(context, data)
                    }
                }
            }
        }
    }

    companion object {
        private const val KIND_ITEMS = 0
    }
}
