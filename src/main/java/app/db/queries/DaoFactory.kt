/*
 * Supplies a function that builds a FavoriteRoadsStore from a Context.
 */
package app.db.queries

import android.content.Context

public class DaoFactory {
    public companion object {
        public val FACTORY: (Context) -> FavoriteRoadsStore = { context -> FavoriteRoadsStore(context) }
    }
}
