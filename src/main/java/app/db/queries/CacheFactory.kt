package app.db.queries

import android.content.Context

/**
 * Factory instance for SingletonHolder, encapsulating creation logic.
 */
object CacheFactory {
  /**
   * Factory method for creating an AlertCodeCache instance with a given context.
   *
   * @param context The context required to create a database handle
   * @return A newly constructed AlertCodeCache instance
   */
  val constructorRef: (context: Context) -> AlertCodeCache =
      include_callback@{ context ->
        return@include_callback AlertCodeCache(context)
      }
}
