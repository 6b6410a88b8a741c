/*
 * Extensions on Context that get system services, read the screen height, open a URL in another
 * app, and resolve strings through a context wrapped by the data repository from ServiceLocator.
 */
@file:JvmName("ContextExtensionsKt")
package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.annotation.StringRes
import app.services.ServiceLocator

fun Context.getAudioManager() : AudioManager {
    return getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

fun Context.getWrappedContext() :ContextWrapper {
    return ServiceLocator.getDataRepository().wrapContext(this)
}

fun Context.getPowerManager() :PowerManager {
    return getSystemService(Context.POWER_SERVICE) as PowerManager
}

/**
 * From API 30 the height comes from the current window bounds; older versions fill the metrics
 * from the default display, so each path reads a different source.
 */
fun Context.getScreenHeight() : Int {
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getWindowManager().currentWindowMetrics.bounds.apply {
        displayMetrics.widthPixels = width()
        displayMetrics.heightPixels = height()
    } }else
        getWindowManager().defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.heightPixels
}

fun Context.getSensorManager() : SensorManager {
    return getSystemService(Context.SENSOR_SERVICE) as SensorManager
}


/**
 * The string is looked up on the repository-wrapped context, not on the context passed in.
 */
fun getStringRes(@StringRes resId : Int, context: Context) : String {
    return context.getWrappedContext().getString(resId)
}




fun Context.getWindowManager() : WindowManager {
    return getSystemService(Context.WINDOW_SERVICE ) as WindowManager
}

fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        // NEW_TASK lets this start from a non-Activity context; if no app can handle the URI,
        // startActivity throws ActivityNotFoundException.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}
