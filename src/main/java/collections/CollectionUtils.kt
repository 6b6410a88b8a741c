/*
 * Collection helpers: an ordered union, and a filter that drops null and shared empty member
 * scopes.
 */
package collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

public object CollectionUtils {
  public fun <T : Any?> union(coll1: Collection<T>?, coll2: Collection<T>): Collection<T>? {
    // An empty coll2 returns coll1 unchanged, even when it is null.
    if (coll2.isEmpty()) {
      return coll1
    }
    if (coll1 == null) {
      return coll2
    }
    // A LinkedHashSet coll1 is filled in place and returned, so the caller sees it change;
    // otherwise a new set keeps coll1's order, then coll2's, without duplicates, e.g. [1,2] and
    // [2,3] give {1,2,3}.
    if (coll1 is LinkedHashSet<T>) {
      coll1.addAll(coll2)
      return coll1
    } else {
      val set = LinkedHashSet(coll1)
      set.addAll(coll2)
      return set
    }
  }

  public fun filterNonDefault(list: ArrayList<MemberScope?>): SmartList<MemberScope> {
    val newList = SmartList<MemberScope>()
    for (scope: MemberScope? in list) {
      // Skips missing scopes and the shared default instance
      if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
        newList.add(scope)
      }
    }
    return newList
  }
}
