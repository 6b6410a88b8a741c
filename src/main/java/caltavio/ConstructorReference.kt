/*
 * Callable reference to the MaxSpeedAlertTask constructor: invoke casts its argument to Context
 * and returns a new task. The companion keeps one shared instance that records arity 1 and the JVM
 * constructor signature.
 */
package caltavio

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/*
    Function reference to the MaxSpeedAlertTask(Context) constructor.
 */
class ConstructorReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Throws ClassCastException if p1 is not a Context.
     */
    override fun invoke(p1: Any?): Any? {
        return MaxSpeedAlertTask(p1 as Context)
    }

    companion object {
        val CONSTRUCTOR_REF = ConstructorReference(
            1, MaxSpeedAlertTask::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0)
    }
}
