/*
 * Groups static helpers: a throwing null check, DurationUnit conversions through
 * java.util.concurrent.TimeUnit, bit spreading built from AutoStartHelper permutation steps,
 * string interleaving, and three signal emitters. The emitters share an AtomicInteger wip and an
 * ErrorCollector so that only the caller finding wip at zero signals downstream.
 */
package app.util3

import app.bits.AutoStartHelper
import app.errors.ErrorCollector
import app.observers.Components
import app.plugins.ErrorHandler
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Internal utilities.
 */
object CoreUtils {

    /**
     * Returns Unit and has no contract, so the compiler does not smart-cast value to non-null
     * after the call.
     */
    fun checkNotNull( value: Any?, message: String ) {
        if ( value == null ) {
            throw NullPointerException( message )
        }
    }
    fun convertDouble(sourceDuration: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        val srcD = sourceUnit.toTimeUnit()
        val dstD = targetUnit.toTimeUnit()
        // ratio is how many target units make one source unit; TimeUnit.convert truncates, so it
        // is 0 when the target is coarser. Seconds to milliseconds: ratio 1000, 2.5 becomes
        // 2500.0; the reverse has ratio 0, so 2500.0 is divided by 1000 giving 2.5.
        val ratio = dstD.convert(1L, srcD)
        return if (ratio > 0L) sourceDuration * ratio else sourceDuration / srcD.convert(1L, dstD)
    }
    fun convertLong(sourceDuration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        val srcD = sourceUnit.toTimeUnit()
        val dstD = targetUnit.toTimeUnit()
        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // on overflow, so 1999 milliseconds become 1 second.
        return dstD.convert(sourceDuration, srcD)
    }

    // Undoes the bit permutation applied by unzipBits and zipBits.
    fun compressBits(x: Long): Long {
        // The same five shift and mask pairs as unzipBits and zipBits, applied in the opposite
        // order, shift 1 first and 16 last.
        var bits = AutoStartHelper.permuteStepLong(1, x, 2459565876494606882L)
        bits = AutoStartHelper.permuteStepLong(2, bits, 868082074056920076L)
        bits = AutoStartHelper.permuteStepLong(4, bits, 67555025218437360L)
        bits = AutoStartHelper.permuteStepLong(8, bits, 280375465148160L)
        return AutoStartHelper.permuteStepLong(16, bits, 4294901760L)
    }

    // Spreads the bits of xx over the even bit positions of the result.
    fun spreadBits(xx: Int): Long {
        var bits = AutoStartHelper.permuteStep(xx, 65280, 8)
        bits = AutoStartHelper.permuteStep(bits, 15728880, 4)
        bits = AutoStartHelper.permuteStep(bits, 202116108, 2)
        bits = AutoStartHelper.permuteStep(bits, 572662306, 1)
        // Even-position bits stay in the low 32 bits and odd-position bits, moved down one place,
        // fill the high 32 bits; the 0x55555555 mask also drops the sign extension toLong adds.
        return (((bits ushr 1).toLong() and 0x55555555L) shl 32) or (0x55555555L and bits.toLong())
    }

    // Spreads each of the first count values of source over the even bits of two consecutive words of target.
    fun unzipBits(count: Int, source: LongArray, target: LongArray) {
        var j: Int
        var i: Int
        var bits: Long

        i = 0
        j = 0

        // source needs count entries and target 2 * count, else ArrayIndexOutOfBoundsException is
        // thrown with earlier words already written; count 2 fills target[0] to target[3].
        while (i < count) {
            bits = AutoStartHelper.permuteStepLong(16, source[i], 4294901760L)
            bits = AutoStartHelper.permuteStepLong(8, bits, 280375465148160L)
            bits = AutoStartHelper.permuteStepLong(4, bits, 67555025218437360L)
            bits = AutoStartHelper.permuteStepLong(2, bits, 868082074056920076L)
            bits = AutoStartHelper.permuteStepLong(1, bits, 2459565876494606882L)
            target[j] = bits and 6148914691236517205L
            target[j + 1] = (bits ushr 1) and 6148914691236517205L
            j += 2
            i++
        }
    }

    // Spreads x over the odd bits of target[index] and target[index + 1].
    fun zipBits(target: LongArray, index: Int, x: Long) {
        var bits = AutoStartHelper.permuteStepLong(16, x, 4294901760L)
        bits = AutoStartHelper.permuteStepLong(8, bits, 280375465148160L)
        bits = AutoStartHelper.permuteStepLong(4, bits, 67555025218437360L)
        bits = AutoStartHelper.permuteStepLong(2, bits, 868082074056920076L)
        bits = AutoStartHelper.permuteStepLong(1, bits, 2459565876494606882L)
        // This mask is the bitwise complement of the unzipBits mask, so target[index] keeps the
        // odd bits in place and target[index + 1] gets the even bits moved up onto odd positions.
        target[index] = bits and -6148914691236517206L
        target[index + 1] = (bits shl 1) and -6148914691236517206L
    }

    // Alternates the characters of s1 and s2; s1 must be as long as s2 or one character longer.
    fun interleaveStrings(s1: String, s2: String): String {
        val diff = s1.length - s2.length
        if (diff < 0 || diff > 1) {
            throw IllegalArgumentException( "Invalid input received" )
        }
        var index = 0
        val builder = StringBuilder( s1.length + s2.length )
        while (index < s1.length) {
            builder.append( s1[index] )
            if ( s2.length > index ) {
                builder.append( s2[index] )
            }
            index++
        }
        return builder.toString()
    }

    fun drainDone(
        downstream: Components,
        wip: AtomicInteger,
        errors: ErrorCollector
    ) {
        // Only the call that lifts wip from 0 signals the end; the increment is kept, so later
        // drainDone or emitError calls emit nothing.
        if ( wip.getAndIncrement() == 0 ) {
            val ex = errors.terminateError()
            if ( ex != null ) {
                downstream.onError( ex )
            } else {
                downstream.onComplete()
            }
        }
    }
    fun emitError(
        downstream: Components,
        ex: Throwable,
        wip: AtomicInteger,
        errors: ErrorCollector
    ) {
        if ( errors.addError( ex ) ) {
            if ( wip.getAndIncrement() == 0 ) {
                downstream.onError( errors.terminateError() )
            }
        } else {
            ErrorHandler.onError( ex )
        }
    }

    fun drainValue(
        downstream: Components,
        value: Any?,
        wip: AtomicInteger,
        errors: ErrorCollector
    ) {
        // The plain get skips the atomic write while another signal is in progress; a value
        // arriving then is not emitted.
        if ( wip.get() == 0 && wip.compareAndSet( 0, 1 ) ) {
            downstream.onNext( value )

            // Nonzero means drainDone or emitError raised wip during onNext and skipped
            // signalling, so it is sent here. Example: wip 0 to 1, drainDone lifts it to 2, the
            // decrement leaves 1, and this call completes downstream.
            if ( wip.decrementAndGet() != 0 ) {
                val ex = errors.terminateError()
                if ( ex != null ) {
                    downstream.onError( ex )
                } else {
                    downstream.onComplete()
                }
            }
        }
    }
}
