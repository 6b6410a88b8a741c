package app.update

import android.content.Context
import app.singleton.SingletonHolder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Holds the Play In-App Update manager. */
class AppUpdateManagerWrapper(context: Context) {
    val manager: AppUpdateManager

    init {
        // The update component is created once per process (the library keeps it), from the
        // application context.
        manager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
    }

    /**
     * The shared wrapper comes from SingletonHolder, built by AppUpdateCtorRef.
     */
    companion object : SingletonHolder<AppUpdateManagerWrapper>(AppUpdateCtorRef.instance)
}
