package app.lookup;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import nl.talririx.fmcore.models.data.destinations.Destination;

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
  Object searchDestinations(String query, Continuation<? super Result<? extends List<? extends Destination>>> continuation);
}
