package elbenia

import android.content.Context

/**
 * This is the creator handed to ElbeNiaManagerFactory, and each invoke builds a new
 * ElbeNiaManager.
 */
object ElbeNiaManagerConstructor : (Context) -> ElbeNiaManager {
    override fun invoke(context: Context): ElbeNiaManager = ElbeNiaManager(context)
}
