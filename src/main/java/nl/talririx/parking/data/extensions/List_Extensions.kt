/*
 * Maps each element of a list to its toString() form.
 */
package nl.talririx.parking.data.extensions

fun List<Any>.toStringList(): List<String> = this.map { it.toString() }
