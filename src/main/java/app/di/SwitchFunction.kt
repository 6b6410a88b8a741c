package app.di

import logging2.AppLogger
import permissions.PermissionHost

// Shared function object; [kind] selects which behaviour is applied to the argument.
class SwitchFunction(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each kind expects its own argument type; a mismatched argument throws ClassCastException
     * from the unchecked cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val e = p1 as Throwable
                AppLogger.reportException("Unhandled exception occurred on RxJava: $e", e)
                Unit
            }
            // Negates the Int, so 5 becomes -5.
            1 -> -(p1 as Int)
            // flatMap { it } of TalririxTwo's notifications: the inner stream is passed on as it is.
            2 -> p1 as PermissionHost
            3 -> Unit
            4 -> p1 as String
            5 -> Unit
            else -> Unit
        }
    }
}
