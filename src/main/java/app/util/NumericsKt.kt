/*
 * Helpers that build hash codes with the 31-multiplier scheme, and that round a number of seconds
 * to whole minutes.
 */
@file:JvmName("NumericsKt")
package app.util

import app.util.DistanceFormatter
import java.util.concurrent.TimeUnit

/**
 * Overflow wraps silently, as usual for hash codes.
 */
infix fun Int.combineHash(other: Int): Int =
    31 * this + other

infix fun Int.combineHash(other: Long): Int =
    combineHash(other.hashCode())

infix fun Int.combineHash(other: Any): Int =
    combineHash(other.hashCode())

/**
 * A null argument hashes to 0 through Kotlin's nullable hashCode.
 */
fun Int.combineHashNullable(other: Any?): Int =
    combineHash(other.hashCode())

fun Int.combineHashValue(other: Any?): Int =
    combineHash(other.hashCode())

fun Int.combineHashLong(other: Long): Int =
    combineHash(other.hashCode())

/**
 * Null counts as zero seconds. For example, 89 has remainder 29 and stays 89, giving 1 minute,
 * while 90 gains 30 to reach 120, giving 2.
 */
fun Int?.toRoundedMinutes(): Int {
    val seconds = this ?: 0
    // Round to the nearest minute: a remainder of half a minute or more is added again
    val remainder = seconds.mod(60)
    val roundUp = if (remainder >= 30) remainder else 0
    return DistanceFormatter.toIntValue(TimeUnit.SECONDS.toMinutes((seconds + roundUp).toLong()))
}
