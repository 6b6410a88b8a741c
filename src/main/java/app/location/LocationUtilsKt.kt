/*
 * Collects small stateless helpers: planar geometry for distances and interpolation, and
 * kotlinx.serialization checks that fail with descriptive errors. There is also a coroutine result
 * unwrapper and a permission-guarded removal of location listeners used by
 * AndroidLocationProvider. The file suppresses visibility checks so it can reach the internal
 * CompletedExceptionally type of kotlinx.coroutines.
 */
@file:JvmName("LocationUtilsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import logging2.AppLogger

/**
 * Computed in double via hypot, which avoids overflow in the squares, then narrowed to float;
 * (0,0) to (3,4) gives 5.
 */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

/**
 * Returns the largest distance from (x, y) to the corners of a width by height box whose origin is
 * 0,0. Ties fall through to the later corner. For example, at (5,5) in a 10 by 10 box all four
 * distances are about 7.07, and distance4 is returned.
 */
fun maxCornerDistance(x: Float, y: Float, width: Float, height: Float): Float {
    val distance = distance(x, y, 0.0f, 0.0f)
    val distance2 = distance(x, y, width, 0.0f)
    val distance3 = distance(x, y, width, height)
    val distance4 = distance(x, y, 0.0f, height)
    return if (distance > distance2 && distance > distance3 && distance > distance4) distance else if (distance2 > distance3 && distance2 > distance4) distance2 else if (distance3 > distance4) distance3 else distance4
}

/**
 * Fraction 0 gives this, 1 gives end, and values outside 0..1 extrapolate. Example: 2f.lerp(10f,
 * 0.25f) = 0.75*2 + 0.25*10 = 4.
 */
fun Float.lerp(end: Float, fraction: Float) = (1 - fraction) * this + fraction * (end)

/**
 * A CompletedExceptionally becomes a failure with its cause. Any other value, null included,
 * becomes a success.
 */
internal fun Any?.unwrapInlineValue(): Result<Any?> = if (this is CompletedExceptionally) {
    Result.failure(cause)
} else {
    Result.success(this)
}

/**
 * A set bit i in seen means element i was present. The function always throws.
 */
fun SerialDescriptor.throwMissingFields(seen: Int) {
    val arrayList = ArrayList<String>()
    // Only the first element is required
    var missingBits = seen.inv() and 1
    // getElementName is called only for set bits. Example: seen = 0 gives mask 1, so element 0's
    // name is listed.
    for (index in 0 until 32) {
        if (missingBits and 0x1 != 0) {
            arrayList.add(getElementName(index))
        }
        missingBits = missingBits ushr 1
    }
    val name = serialName
    // One missing name gives the singular message; any other count gives the list form.
    val missingFieldException = MissingFieldException(arrayList, if (arrayList.size == 1) "Field '${arrayList.get(0)}' is required for type with serial name '$name', but it was missing" else "Fields $arrayList are required for type with serial name '$name', but they were missing", null)
    throw missingFieldException
}

/**
 * A guard only: it returns nothing and throws IllegalStateException for any non-JSON encoder.
 */
fun requireJsonEncoder(encoder: Encoder) {
    if (encoder !is JsonEncoder) {
        throw IllegalStateException(
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${encoder::class}"
        )
    }
}

/**
 * Returns the same decoder narrowed to JsonDecoder, or throws IllegalStateException naming the
 * actual decoder class.
 */
fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
    if (decoder is JsonDecoder) {
        return decoder
    }
    throw IllegalStateException(
        "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${decoder::class}"
    )
}

/**
 * Returns silently unless both location permissions are granted. removeUpdates drops the listener
 * from every provider it was registered with, so provider is used only in the warning text.
 */
fun removeLocationUpdates(
    manager: LocationManager,
    context: Context,
    listener: LocationListener,
    provider: String?
) {
    val hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val hasCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    if (!(hasFine && hasCoarse)) return
    // Failures are logged as warnings and never rethrown.
    try {
        manager.removeUpdates(listener)
    } catch (e: Exception) {
        AppLogger.warn("[AndroidLocationProvider] Exception removing updates for $provider locations: ${e.message}", e)
    }
}
