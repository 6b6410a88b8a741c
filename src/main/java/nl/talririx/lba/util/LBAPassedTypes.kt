/*
 * Holds one process-wide synchronized set of strings that any caller can read or change.
 */
package nl.talririx.lba.util

import java.util.Collections
import java.util.HashSet

object LBAPassedTypes {

    val passedTypesThisTrip: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

}
