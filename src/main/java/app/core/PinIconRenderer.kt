package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import androidx.car.app.CarContext
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import java.io.ByteArrayOutputStream

/**
 * Renders pin icons to bitmap and caches them for reuse.
 *
 * Caching strategy notes:
 * - Rendered pins are kept in an `android.util.LruCache` holding up to 500 entries.
 * - Successfully rendered pins are converted to compressed fixed-format `ByteArray`
 *   values (`CompressFormat.PNG, quality 100`) before insertion.
 */
internal object PinIconRenderer {

    // Cache for pre-rendered pins, holding up to 500 entries with a LRU (Least Recently Used) eviction policy.
    private val bitmapCache = object : LruCache<String, ByteArray>(500) {
        // Also runs when put() replaces a key, so the byte total stays right on replacement as
        // well as on eviction.
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: ByteArray?, newValue: ByteArray?) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            oldValue?.let {
                val newTotal = synchronized(this) {
                    totalCacheBytes -= it.size.toLong()
                    totalCacheBytes
                }
                val evictedBitmap = formatByteSize(it.size.toLong())
                val totalCacheSize = formatByteSize(newTotal)
                AppLogger.logStubLabeled(
                    "MapLibreUtil",
                    "Cache entry removed. Key: $key, Bitmap size: $evictedBitmap, Total cache size: $totalCacheSize"
                )
            }
        }
    }
    // Track ongoing bitmap generations to prevent duplicate requests for the same mark
    private val pendingBitmaps = mutableMapOf<String, Deferred<Bitmap>>()
    /**
     * The LruCache counts entries, not bytes, so compressed bytes are summed here only for
     * logging.
     */
    private var totalCacheBytes: Long = 0L

    /**
     * Creates a rendered bitmap for a pin icon.
     */
    internal suspend fun generatePin(
        context: Context,
        iconRes: Int,
        background: Int,
        taskKey: String,
        details: String?,
        enableDarkMode: Boolean = false
    ): Bitmap? {
        // Android Auto contexts use their own layout.
        val layoutId = when (context) {
            is CarContext -> R.layout.view_pin_details_aa
            else -> R.layout.view_pin_details
        }
        val bindPinDetails = PinDetailsBinder(
            iconRes = iconRes,
            details = details,
            appContext = context,
            backgroundColor = background,
            showDarkLayer = enableDarkMode
        )
        // A cached bitmap is returned without regard to the other arguments, so taskKey must
        // encode icon, color, details, dark mode and context type.
        return getOrGeneratePinBitmap(taskKey) {
            // The view is inflated only on a cache miss; a null parent means the layout root gets
            // no layout params.
            val pinView = LayoutInflater.from(context).inflate(layoutId,null)
            bindPinDetails(pinView)
            renderPinViewToBitmap(context, pinView)
        }
    }

    /**
     * Creates a title bitmap marker for parking places.
     */
    fun createTitlePinBitmap(context: Context, titleText: String, markerAlpha: Float): Bitmap {
        val pinView = LayoutInflater.from(context).inflate(R.layout.view_parking_pin_popout, null, false)
        val title = ViewBindings.findChildViewById<NightmodeTextView>(pinView, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + pinView.resources.getResourceName(R.id.title)
            )
        // Throws ClassCastException when the layout root is not a ConstraintLayout.
        pinView as ConstraintLayout
        title.apply {
            text = titleText
            alpha = markerAlpha
        }
        return renderPinViewToBitmap(context, pinView)
    }

    /**
     * Formats byte size into best-fit unit.
     */
    private fun formatByteSize(size: Long): String {
        return when {
            // Example: 1536 gives "1.50 KB" and 2097152 gives "2.00 MB"; the decimal separator
            // follows the default locale.
            size >= 1024 * 1024 -> String.format("%.2f MB", size.toDouble() / (1024 * 1024))
            size >= 1024 -> String.format("%.2f KB", size.toDouble() / 1024)
            else -> "$size bytes"
        }
    }

    /**
     * Obtains cached bitmap or generates and caches a new one.
     */
    private suspend fun getOrGeneratePinBitmap(
        taskKey: String,
        create: suspend () -> Bitmap
    ): Bitmap = withContext(Dispatchers.Default) {
        // Each hit decodes the PNG into a fresh Bitmap, so callers never share one instance.
        bitmapCache[taskKey]?.let {
            return@withContext BitmapFactory.decodeByteArray(it, 0, it.size)
        }
        //Ensures only one generation runs per key.
        synchronized(pendingBitmaps) {
            // A caller that arrives during a generation awaits the same Deferred instead of
            // rendering again.
            pendingBitmaps[taskKey] ?: run {
                AppLogger.logStubLabeled(
                    "MapLibreUtil",
                    "Cache miss for key: $taskKey. Generating new bitmap."
                )
                async {
                    val bitmap = create()
                    val stream = ByteArrayOutputStream()
                    // PNG ignores the quality value and is lossless, so a cached pin decodes to
                    // the same pixels.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val bytes = stream.toByteArray()
                    val newTotal = synchronized(bitmapCache) {
                        totalCacheBytes += bytes.size.toLong()
                        totalCacheBytes
                    }
                    val cacheEntryDescription = formatByteSize(bytes.size.toLong())
                    val totalCacheSizeDescription = formatByteSize(newTotal)
                    AppLogger.logStubLabeled(
                        "MapLibreUtil",
                        "Cache entry added. Key: $taskKey, Bitmap size: $cacheEntryDescription, Total cache size: $totalCacheSizeDescription"
                    )
                    bitmapCache.put(taskKey, bytes)
                    AppLogger.logStubLabeled(
                        "MapLibreUtil",
                        "Cache size after addition: ${bitmapCache.size()}"
                    )
                    bitmap
                }.also { pendingBitmaps[taskKey] = it }
            }
        }.let { pending ->
            try {
                pending.await()
            } finally {
                // The key leaves the pending map once the generation ends, and later calls read
                // from the cache or render again.
                synchronized(pendingBitmaps) {
                    pendingBitmaps.remove(taskKey)
                }
            }
        }
    }

    /**
     * Renders a view into a bitmap.
     */
    fun renderPinViewToBitmap(context: Context, pinView: View): Bitmap {
        val bitmapBuilder = IconGenerator(context)
        bitmapBuilder.setBackground(null)
        bitmapBuilder.setContentView(pinView)
        return bitmapBuilder.makeIcon()
    }
}
