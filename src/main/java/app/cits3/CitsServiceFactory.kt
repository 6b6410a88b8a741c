/*
 * Creates a new CitsServiceImpl for each Context passed in, with one shared factory instance kept
 * in the companion.
 */
package app.cits3

import android.content.Context

class CitsServiceFactory : (Context) -> CitsServiceImpl {
    override fun invoke(p1: Context): CitsServiceImpl {
        return CitsServiceImpl(p1)
    }

    companion object {
        val factory = CitsServiceFactory()
    }
}
