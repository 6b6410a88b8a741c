package app.update

import android.content.Context
import app.singleton.SingletonHolder
import app.di.g
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.c
import com.google.android.play.core.appupdate.h

/** Holds the Play In-App Update manager. */
class AppUpdateManagerWrapper(context: Context) {
    val manager: AppUpdateManager

    init {
        // The update component is created once per process, preferring the application context.
        val component: g =
            synchronized(c::class.java) {
                // Checked inside the class lock so concurrent constructions create only one
                // component.
                if (c.a == null) {
                    c.a = g(h(context.applicationContext ?: context))
                }
                c.a
            }
        manager = (component.c_3 as d3.c).zza() as AppUpdateManager
    }

    /**
     * The shared wrapper comes from SingletonHolder, built by AppUpdateCtorRef.
     */
    companion object : SingletonHolder<AppUpdateManagerWrapper>(AppUpdateCtorRef.instance)
}
