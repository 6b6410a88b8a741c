/*
 * Acts as a Function1 that builds a ReportsManager from a Context by calling its constructor.
 * factory holds one shared instance of this function object.
 */
package app.report

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

class ReportsManagerFactory : FunctionReferenceImpl, Function1<Context, ReportsManager> {

    companion object {
        val factory = ReportsManagerFactory()
    }

    constructor() : super(
        1,
        ReportsManager::class.java,
        "<init>",
        "<init>(Landroid/content/Context;)V",
        0
    )

    override fun invoke(context: Context): ReportsManager {
        return ReportsManager(context)
    }
}
