/*
 * Builds a MatrixSignManager from a Context and serves as the creator for its singleton holder.
 */
package app.cits.matrixsign

import android.content.Context

class MatrixSignManagerFactory : (Context) -> MatrixSignManager {

    override fun invoke(ctx: Context) = MatrixSignManager(ctx)

    companion object {
        val FACTORY = MatrixSignManagerFactory()
    }
}
