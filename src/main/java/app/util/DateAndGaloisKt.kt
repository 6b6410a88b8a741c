/*
 * Groups date formatting in the default locale and time zone, a shared speed value with the last
 * value above zero, and carry-less arithmetic on four-word binary polynomials. multiplyAndReduce
 * runs multiplyGf into a zeroed eight-word buffer, and reduceWide folds it back to four words;
 * squaring expands bits with Interleave before the same fold. The objects at the end expose the
 * speed fields and date helpers as static members.
 */
package app.util

import app.core.DateFormats
import org.bouncycastle.math.raw.Interleave
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.name.FqName
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// region Properties

@JvmField
internal var enabled: Boolean = false
@JvmField
internal var avgSpeedCheck: AvgSpeedCheck? = null
@JvmField
internal var incident: Incident? = null
/**
 * Both objects below read this field; setCurrentValue keeps lastNonZeroValue in step with it.
 */
@JvmField
internal var currentValue: Int = 0
@JvmField
internal var lastNonZeroValue: Int = 0

// endregion

// region Logic

internal fun writeIntLe(value: Int, idx: Int, out: ByteArray) {
    // The least significant byte comes first: 0x12345678 at idx 0 writes 0x78, 0x56, 0x34, 0x12.
    out[idx    ] = ( value and 0xFF        ).toByte()
    out[idx + 1] = ((value ushr 8 ) and 0xFF).toByte()
    out[idx + 2] = ((value ushr 16) and 0xFF).toByte()
    out[idx + 3] = ((value ushr 24) and 0xFF).toByte()
}

internal fun readIntLe(idx: Int, buffer: ByteArray): Int {
    // Masking each byte with 0xFF undoes sign extension, so the byte 0xFF reads as 255, not -1.
    return  (buffer[idx].toInt() and 0xFF        ) or
            (buffer[idx + 1].toInt() and 0xFF shl 8) or
            (buffer[idx + 2].toInt() and 0xFF shl 16) or
            (buffer[idx + 3].toInt() and 0xFF shl 24)
}

internal fun xorLongs(a: LongArray, b: LongArray, out: LongArray) {
    // Exactly eight words are handled, so all three arrays need at least that length.
    for(i in 0..7) {
        out[i] = a[i] xor b[i]
    }
}

// endregion

internal fun PackageFragmentProvider.collectPackageFragments(fqName: FqName, result: ArrayList<PackageFragmentDescriptor>) {
    // The smart cast lets the member function, which takes precedence over this extension, fill
    // result.
    if (this is PackageFragmentProviderOptimized) collectPackageFragments(fqName, result)
    else result.addAll(getPackageFragments(fqName))
}

// Returns defaultName instead of the formatted date when day is set and the date falls on today
internal fun Date.formatDate(dateFormat: String = "EEEE dd MMMM yyyy", defaultName: String = "", day: Boolean = false): String {
    val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
    return run {
        val datePublished = simpleDateFormat.format(this)
        var dateFormatted = defaultName
        val today = simpleDateFormat.format(Date())
        // Comparing formatted text means "today" holds at the format's granularity: with "MMMM
        // yyyy" and day true, every date in the current month gives defaultName.
        if (datePublished != today || !day) {
            dateFormatted = datePublished
        }
        dateFormatted
    }
}

internal fun String.formatTime(dateFormat: String): String {
    val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
    // Text that does not parse gives a null timestamp, and the "--:--" placeholder is returned
    // instead of an exception.
    val timestamp = try { DateFormats.utcMillisFormat().parse(this) } catch (e: ParseException) { null }
    return run {
        var dateFormatted = "--:--"
        if (timestamp != null) dateFormatted = simpleDateFormat.format(timestamp)
        dateFormatted
    }
}

internal fun PackageFragmentProvider.isPackageEmpty(fqName: FqName): Boolean {
    return if (this is PackageFragmentProviderOptimized) isEmpty(fqName)
    else packageFragments(fqName).isEmpty()
}

internal fun isSameDay(a: Date, b: Date?): Boolean {
    val first = Calendar.getInstance()
    val second = Calendar.getInstance()
    first.time = a
    second.time = b
    // Uses the default time zone, and both the day of year and the year must match.
    return first[Calendar.DAY_OF_YEAR] == second[Calendar.DAY_OF_YEAR] && first[Calendar.YEAR] == second[Calendar.YEAR]
}

internal fun PackageFragmentProvider.packageFragments(fqName: FqName): ArrayList<PackageFragmentDescriptor> {
    val result = ArrayList<PackageFragmentDescriptor>()
    collectPackageFragments(fqName, result)
    return result
}

// Splits four 64-bit words into 60-bit limbs
internal fun reduceGf(z: LongArray, g: LongArray) {
    val z0 = z[0]
    val z1 = z[1]
    val z2 = z[2]
    val z3 = z[3]

    g[0] = z0 and 0x0fffffffffffffff
    g[1] = (z0 ushr 60) xor (z1 shl 4) and 0x0fffffffffffffff
    g[2] = (z1 ushr 56) xor (z2 shl 8) and 0x0fffffffffffffff
    g[3] = (z2 ushr 52) xor (z3 shl 12)
}

/**
 * Writes an eight-word carry-less product to z, which must start zeroed because multiplyStep only
 * XORs into it. It places four direct limb products at offsets 0 to 3, and products of
 * XOR-combined limbs give the cross terms in a Karatsuba-style pattern. The prefix XOR loops shift
 * earlier results into the positions those terms need.
 */
internal fun multiplyGf(x: LongArray, y: LongArray, z: LongArray) {
    val tt = LongArray(4)
    val u = LongArray(4)

    reduceGf(x, tt)
    reduceGf(y, u)

    val v = LongArray(8)

    multiplyStep(v, tt[0], u[0], z, 0)
    multiplyStep(v, tt[1], u[1], z, 1)
    multiplyStep(v, tt[2], u[2], z, 2)
    multiplyStep(v, tt[3], u[3], z, 3)

    for (i in 5 downTo 1) {
        z[i] = z[i].xor(z[i - 1])
    }
    multiplyStep(v, tt[0].xor(tt[1]), u[0].xor(u[1]), z, 1)
    multiplyStep(v, tt[2].xor(tt[3]), u[2].xor(u[3]), z, 3)

    for (i in 7 downTo 2) {
        z[i] = z[i].xor(z[i - 2])
    }
    multiplyStep(v,
        (tt[0].xor(tt[2])).xor(tt[1].xor(tt[3])),
        (u[0].xor(u[2])).xor(u[1].xor(u[3])),
        z, 3)

    val p = LongArray(3)

    multiplyStep(v, tt[0].xor(tt[2]), u[0].xor(u[2]), p, 0)
    multiplyStep(v, tt[1].xor(tt[3]), u[1].xor(u[3]), p, 1)

    z[2] = z[2].xor(p[0])
    val p1 = p[0].xor(p[1])
    z[3] = z[3].xor(p1)
    z[4] = z[4].xor(p[1].xor(p[2]))
    z[5] = z[5].xor(p[2])

    // Repacks the 60-bit limb positions into 64-bit words; each step shifts four bits further
    // because each limb is four bits short of a word.
    val z0 = z[0]
    val z1 = z[1]
    val z6 = z[6]
    val z7 = z[7]
    z[0] = z0.xor(z1.shl(60))
    z[1] = (z1.ushr(4)).xor(z[2].shl(56))
    z[2] = (z[2].ushr(8)).xor(z[3].shl(52))
    z[3] = (z[3].ushr(12)).xor(z[4].shl(48))
    z[4] = (z[4].ushr(16)).xor(z[5].shl(44))
    z[5] = (z[5].ushr(20)).xor(z6.shl(40))
    z[6] = (z6.ushr(24)).xor(z7.shl(36))
    z[7] = z7.ushr(28)
}

/**
 * v[k] holds y times k as a polynomial for k 0..7, so v[3] is (y shl 1) xor y. x is read six bits
 * at a time as two 3-bit lookups, and the product is XORed into z[zOff] (low 60 bits) and
 * z[zOff+1] (the rest).
 */
internal fun multiplyStep(v: LongArray, x: Long, y: Long, z: LongArray, zOff: Int) {
    val offset = 0x820820820820820

    v[1] = y
    v[2] = y shl 1
    v[3] = v[2] xor y
    v[4] = y shl 2
    v[5] = v[4] xor y
    v[6] = v[3] shl 1
    v[7] = v[6] xor y

    var u = x.toInt()

    // The lowest six bits of x seed the low word; the loop then covers bit offsets 54 down to 6.
    var zz = v[u and 7] xor (v[(u ushr 3) and 7] shl 3)
    var zz1 = 0L

    var j = 54
    while(true) {
        u = (x ushr j).toInt()

        val c = v[u and 7] xor (v[(u ushr 3) and 7] shl 3)

        zz = zz xor (c shl j)
        // Kotlin masks shift counts to six bits, so ushr -j equals ushr (64 - j) and keeps the
        // bits that shl j pushed out of zz.
        zz1 = zz1 xor (c ushr -j)

        j -= 6

        if(j <= 0) break
    }

    zz1 = ((x and offset and ((y shl 4) shr 63)) ushr 5) xor zz1

    z[zOff] = z[zOff].xor(zz and 0x0fffffffffffffff)
    z[zOff + 1] = z[zOff + 1].xor((zz1 shl 4) xor (zz ushr 60))
}

/**
 * A new LongArray starts zeroed, as multiplyGf requires.
 */
internal fun multiplyAndReduce(x: LongArray, y: LongArray, z: LongArray) {
    val t = LongArray(8)

    multiplyGf(x, y, t)
    reduceWide(t, z)
}

// Folds an eight-word product back into four words
internal fun reduceWide(z: LongArray, g: LongArray) {
    val z0 = z[0]
    val z1 = z[1]
    val z2 = z[2]
    val z3 = z[3]
    val z4 = z[4]
    val z5 = z[5]
    val z6 = z[6]
    val z7 = z[7]

    // Folds the high words z[4..7] down from the top, each carrying into the next; t4 takes the
    // bits of t3 above the kept part and feeds them into g[0] and g[2].
    val t0 = z6 xor (z7 ushr 17)
    val t1 = z5 xor (z7 shl 47) xor (t0 ushr 17)
    val t2 = z4 xor (z7 ushr 47) xor (t0 shl 47) xor (t1 ushr 17)
    val t3 = z3 xor (z7 shl 17) xor (t0 ushr 47) xor (t1 shl 47) xor (t2 ushr 17)
    val t4 = t3 ushr 47
    g[0] = z0 xor
            (t2 shl 17) xor
            t4
    g[1] = z1 xor (t1 shl 17) xor (t2 ushr 47)
    g[2] = (t4 shl 30) xor (z2 xor (t0 shl 17) xor (t1 ushr 47) xor (t2 shl 47))
    // The top word keeps only its low 47 bits, since the bits above were folded through t4.
    g[3] = 0x7fffffffffffL and t3
}

internal fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Midnight in the default time zone; a new Date is returned and the receiver is left
    // unchanged.
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

// Remembers the last positive value when the current one drops to zero
internal fun setCurrentValue(value: Int) {
    // Example: 50 then 0 stores 50, and a later 0 keeps it; 50 then 30 leaves it alone, because
    // only a drop to zero updates it.
    if (currentValue > 0 && value == 0) {
        lastNonZeroValue = currentValue
    }
    currentValue = value
}

internal fun squareGf(z: LongArray, g: LongArray) {
    val t = LongArray(8)
    // Spreading each bit to an even position is the carry-less square, so no multiplication is
    // needed.
    Interleave.expand64To128(z, 0, 4, t, 0)
    reduceWide(t, g)
}

internal fun squareGfRepeated(count: Int, z: LongArray, g: LongArray) {
    val t = LongArray(8)
    Interleave.expand64To128(z, 0, 4, t, 0)
    reduceWide(t, g)
    // A count of 1 or less still performs one squaring; each further pass squares g in place.
    for (i in 1 until count) {
        Interleave.expand64To128(g, 0, 4, t, 0)
        reduceWide(t, g)
    }
}

/** The date helpers and the shown speed for the callers that name them through DateAndGaloisKt. */
object DateAndGaloisKt {
    /** The speed shown now (km/h); see [setCurrentValue]. */
    @JvmStatic
    val currentValue: Int get() = app.util.currentValue

    /** A UTC time text (as the servers send it) in [dateFormat]; "--:--" when it does not parse. */
    @JvmStatic
    fun formatTime(text: String, dateFormat: String): String = text.formatTime(dateFormat)

    @JvmStatic
    fun format(text: String, dateFormat: String): String = text.formatTime(dateFormat)

    /**
     * JvmOverloads lets Java callers omit the trailing defaults.
     */
    @JvmStatic @JvmOverloads
    fun formatDate(date: Date, dateFormat: String = "EEEE dd MMMM yyyy", defaultName: String = "", day: Boolean = false): String = date.formatDate(dateFormat, defaultName, day)
}

/** The speed shown now and the last one above zero, for the section control events (km/h). */
object AverageSpeedTracker {
    /**
     * These getters read the top-level fields, so they see values stored by setCurrentValue.
     */
    @JvmStatic
    val currentValue: Int get() = app.util.currentValue

    @JvmStatic
    val previousValue: Int get() = lastNonZeroValue
}
