package app.lookup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Interface responsible for searching navigation destinations based on a given query string.
 */
public interface NavigationDestinationsSource {

  /**
   * Searches navigation destinations.
   *
   * @param query the query string to search for.
   * @param continuation the continuation that receives the result.
   */
  Object searchDestinations(String query, ContinuationImpl continuation);
}
