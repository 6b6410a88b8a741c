/*
 * Creates one instance per holder, lazily, from the application context, using double-checked
 * locking: the volatile field serves later calls without taking the lock, and the creator is
 * dropped after its single use.
 */
package app.singleton

import android.content.Context

open class SingletonHolder<T>(creator: (Context) -> T) {
    private var creator: ((Context) -> T)? = creator

    @Volatile
    private var singletonInstance: T? = null

    private fun setSingletonInstance(newValue: T) { if (singletonInstance == null) { singletonInstance = newValue } }

    fun getInstance(arg: Context): T {

        singletonInstance?.let { return singletonInstance!! }

        synchronized(this) {

            return if (singletonInstance == null) {
                setSingletonInstance(creator!!(arg.applicationContext))
                creator = null
                singletonInstance!!
            } else { singletonInstance!! }
        }
    }
}
