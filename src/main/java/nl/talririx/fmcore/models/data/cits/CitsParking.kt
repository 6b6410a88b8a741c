/*
 * Turns a parking entry from the CITS SDK response into a parcelable map report, flattening its
 * capacities, size and weight limits, opening hours and prices into plain fields. The SDK
 * constructor runs its init helpers in a fixed order. Gate selection runs first, because it sets
 * the location and the gate that initAddress later reads for the address. A second constructor
 * builds the same state from ready values, and the Parcel constructor and writeToParcel must
 * handle the fields in the same order so that CREATOR can restore an object. getPricingDescription
 * keeps the prices for today's weekday, sorts them with comparePricing and joins their texts,
 * while getLocalizedOpeningHours renames the weekday keys for display.
 */
package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import landeto.cits.sdk.core.model.response.parking.submodel.Parking

import app.core.ParcelUtil

import logging2.AppLogger

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeMap

import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType

import text.ItemStyle

import app.util.GeoUtils

import weekdays.WeekdayComparator

/**
 * State lives in private fields exposed only through read-only properties, so after construction
 * it changes only when getPricingDescription clears the times of stored prices.
 */
open class CitsParking : BaseReport {

    private var mName: String? = null
    private var mCountryString: String? = null
    private var mCapacity = 0
    private var mTotalCapacity = 0
    /**
     * Holds the car entry of the SDK's subCapacities map, or -1 when there is no such entry.
     */
    private var mSubCapacityCar = 0
    private var mFullThreshold = 0
    private var mMinHeightCm = 0.0
    private var mMaxHeightCm = 0.0
    /**
     * Kept in metres beside mMaxHeightCm; both constructors set it together with the cm value, and
     * the parcel stores it as a separate double.
     */
    private var mMaxHeightM = 0.0
    private var mMinWidthCm = 0.0
    private var mMaxWidthCm = 0.0
    private var mMinWeightKg = 0.0
    private var mMaxWeightKg = 0.0
    private var mAddress: String? = null

    /** whether this is off-street parking (no where-struct, located at a gate) */
    private var mIsOffStreetParking = false
    private var mExitPossible = false
    /**
     * Maps a weekday name to its formatted drive-in time text; it stays an empty LinkedHashMap
     * when the SDK gives no usable recurring hours.
     */
    private var mOpeningHours: Map<String, String> = LinkedHashMap()
    /**
     * Holds one CitsParkingPrice per priced weekday recurrence.
     */
    private var mPricing: MutableList<CitsParkingPrice> = ArrayList()

    // only used while initializing location and address
    private var mUsedGate: Parking.Gate? = null

    constructor(context: Context, parking: Parking): super() {
        id = parking.id
        mName = parking.name
        mCountryString = parking.country
        mCapacity = parking.capacity
        mTotalCapacity = parking.totalCapacity
        // With subCapacities {car=40} this becomes 40; a null map or a map without a car key gives
        // -1, because the null-safe check yields null and only true passes.
        mSubCapacityCar = if (parking.subCapacities?.containsKey("car") == true) {
            parking.subCapacities["car"]!!
        } else {
            -1
        }
        mFullThreshold = parking.fullThreshold

        // Must run before initAddress: it resets and picks mUsedGate and sets the off-street flag,
        // and initAddress reads both.
        this.initOffStreetParkingAndLocation(parking)
        // Also sets mExitPossible from the chosen opening-hours entry; exceptions inside are
        // caught, so construction goes on.
        this.initOpeningHours(context, parking)
        // Replaces mPricing with a fresh list; a null pricing array leaves it empty.
        this.initParkingPrices(context, parking.pricing)

        //set limits
        parking.limits?.let { limits ->
            mMinHeightCm = limits.minHeightM * 100
            // Limits arrive in metres and are multiplied by 100, e.g. 2.1 m gives 210.0 cm, while
            // mMaxHeightM keeps the metre value; without limits every bound stays 0.0.
            mMaxHeightCm = limits.maxHeightM * 100
            mMaxHeightM = limits.maxHeightM
            mMinWidthCm = limits.minWidthM * 100
            mMaxWidthCm = limits.maxWidthM * 100
            mMinWeightKg = limits.minWeightKg
            mMaxWeightKg = limits.maxWeightKg

        }
        //set address
        this.initAddress(parking)
    }

    /**
     * Only off-street parkings get an address here, taken from the first wgs84s entry of the gate
     * chosen earlier; on-street parkings, and gates without where or wgs84s entries, keep a null
     * address.
     */
    private fun initAddress(parking: Parking) {
        if (isOffStreetParking){
            val mUsedGate = this.mUsedGate
            val wgs84sAddress = mUsedGate?.where?.wgs84s
            if(wgs84sAddress != null && wgs84sAddress.size > 0){
                mAddress=wgs84sAddress[0].address
            }
        }
    }

    /**
     * Builds the report from ready values; mMaxHeightM is derived from maxHeightCm rather than
     * passed in.
     */
    constructor(
        id: String?,
        name: String?,
        countryString: String?,
        address: String?,
        capacity: Int,
        totalCapacity: Int,
        subCapacityCar: Int,
        fullThreshold: Int,
        location: Location?,
        isOffStreetParking: Boolean,
        exitPossible: Boolean,
        openingHours: Map<String, String>,
        pricing: MutableList<CitsParkingPrice>,
        minHeightCm: Double,
        maxHeightCm: Double,
        minWidthCm: Double,
        maxWidthCm: Double,
        minWeightKg: Double,
        maxWeightKg: Double
    ) {
        this.id = id
        this.mName = name
        this.mCountryString = countryString
        this.mAddress = address
        this.mCapacity = capacity
        this.mTotalCapacity = totalCapacity
        this.mSubCapacityCar = subCapacityCar
        this.mFullThreshold = fullThreshold

        this.location = location
        this.mIsOffStreetParking = isOffStreetParking
        this.mExitPossible = exitPossible
        // The given map and list are stored by reference, so later changes by the caller show up
        // in this object.
        this.mOpeningHours = openingHours
        this.mPricing = pricing

        this.mMinHeightCm = minHeightCm
        this.mMaxHeightCm = maxHeightCm
        // Converts centimetres to metres, e.g. 210.0 gives 2.1.
        this.mMaxHeightM = maxHeightCm / 100
        this.mMinWidthCm = minWidthCm
        this.mMaxWidthCm = maxWidthCm
        this.mMinWeightKg = minWeightKg
        this.mMaxWeightKg = maxWeightKg
    }

    override fun getShareableMessage(context: Context): String? {
        return null
    }
    
    override val reportType: BaseReportType get() {
        return BaseReportType.CITS_PARKING
    }

    /**
     * icon, iconSymbol and reportColor are 0 for parkings, and notificationIcon follows icon;
     * pinIcon is the only one that names a drawable.
     */
    override val icon: Int get() {
        return 0
    }

    override val iconSymbol: Int get() {
        return 0
    }

    override val reportColor: Int get() {
        return 0
    }

    override val pinIcon: Int get() {
        return R.drawable.pin_parking
    }

    override val notificationIcon: Int
        get() = icon

    override fun getShortDescription(context: Context): String? {
        return null
    }

    val address: String?
        get() = mAddress

    val capacity: Int
        get() = mCapacity

    val countryString: String?
        get() = mCountryString

    val fullThreshold: Int
        get() = mFullThreshold

    val maxHeightCm: Double
        get() = mMaxHeightCm

    val maxHeightM: Double
        get() = mMaxHeightM

    val maxWeightKg: Double
        get() = mMaxWeightKg

    val maxWidthCm: Double
        get() = mMaxWidthCm

    val minHeightCm: Double
        get() = mMinHeightCm

    val minWeightKg: Double
        get() = mMinWeightKg

    val minWidthCm: Double
        get() = mMinWidthCm

    val name: String?
        get() = mName

    val openingHours: Map<String, String>
        get() = mOpeningHours

    val subCapacityCar: Int
        get() = mSubCapacityCar

    val totalCapacity: Int
        get() = mTotalCapacity

    val isExitPossible: Boolean
        get() = mExitPossible

    val isOffStreetParking: Boolean
        get() = mIsOffStreetParking

    /**
     * Returns the opening hours keyed by localized weekday names.
     */
    fun getLocalizedOpeningHours(context: Context): Map<String, String> {
        // The LinkedHashMap keeps the iteration order of mOpeningHours. Two source keys that
        // localize to the same name would leave a single entry.
        val translatedHours: MutableMap<String, String> = LinkedHashMap()
        try {
            for ((key, value) in mOpeningHours) {
                // Any exception stops the loop and returns the entries translated so far. The key
                // is an English weekday name; it is shown in the language of the context.
                val localizedKey = SimpleDateFormat("EEEE", context.resources.configuration.locales[0]).format(SimpleDateFormat("EEE", Locale.US).parse(key)!!)
                translatedHours[localizedKey] = value
            }
            return translatedHours
        } catch (e: Exception) {
        }
        return translatedHours
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(in) takes the
     * BaseReport part, so a change to one side must be mirrored on the other. Each !! relies on
     * the writer putting presence byte 1 before every number.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        mName = ParcelUtil.readNullableString(`in`)
        mCountryString = ParcelUtil.readNullableString(`in`)
        mAddress = ParcelUtil.readNullableString(`in`)
        mCapacity = ParcelUtil.readIntegerObject(`in`)!!
        mTotalCapacity = ParcelUtil.readIntegerObject(`in`)!!
        mSubCapacityCar = ParcelUtil.readIntegerObject(`in`)!!
        mFullThreshold = ParcelUtil.readIntegerObject(`in`)!!
        mIsOffStreetParking = ParcelUtil.readBooleanObject(`in`)!!
        mExitPossible = ParcelUtil.readBooleanObject(`in`)!!

        // read opening hours
        val parcelOpeningHours: MutableMap<String, String> = LinkedHashMap()
        // This byte pairs with the opening-hours flag written by writeToParcel; the count that
        // follows carries its own presence byte, read by readIntegerObject.
        val pricingNotNull = `in`.readByte().toInt() == 1
        if (pricingNotNull) {
            val count = ParcelUtil.readIntegerObject(`in`)!!
            for (i in 0 until count) {
                // Key and value are read in pairs, key first, count times. The LinkedHashMap keeps
                // the written order instead of rebuilding the WeekdayComparator map.
                parcelOpeningHours[ParcelUtil.readNullableString(`in`)!!] = ParcelUtil.readNullableString(`in`)!!
            }
        }
        mOpeningHours = parcelOpeningHours

        // read pricing
        val parcelPricing = ArrayList<CitsParkingPrice>()
        // Each element is read with readParcelableOf and dropped when it comes back null, so the
        // list can end up shorter than count.
        val pricingList = `in`.readByte().toInt() == 1
        if (pricingList) {
            val count = ParcelUtil.readIntegerObject(`in`)!!
            for (i in 0 until count) {
                val price = ParcelUtil.readParcelableOf(`in`, CitsParkingPrice::class.java)
                if (price != null) {
                    parcelPricing.add(price)
                }
            }
        }
        mPricing = parcelPricing
        // The seven doubles follow the writer's order: min and max height in cm, max height in m,
        // min and max width in cm, then min and max weight in kg.
        mMinHeightCm = ParcelUtil.readDoubleObject(`in`)!!
        mMaxHeightCm = ParcelUtil.readDoubleObject(`in`)!!
        mMaxHeightM = ParcelUtil.readDoubleObject(`in`)!!
        mMinWidthCm = ParcelUtil.readDoubleObject(`in`)!!
        mMaxWidthCm = ParcelUtil.readDoubleObject(`in`)!!
        mMinWeightKg = ParcelUtil.readDoubleObject(`in`)!!
        mMaxWeightKg = ParcelUtil.readDoubleObject(`in`)!!
    }

    /**
     * Writes the BaseReport fields, three nullable strings, four presence-prefixed ints, two
     * boolean bytes, the opening hours, the pricing, then seven presence-prefixed doubles, which
     * is the order the Parcel constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelUtil.writeNullableString(mName, dest)
        ParcelUtil.writeNullableString(mCountryString, dest)
        ParcelUtil.writeNullableString(mAddress, dest)
        // numeric values are preceded by a presence byte
        dest.writeByte(1.toByte())
        dest.writeInt(mCapacity)
        dest.writeByte(1.toByte())
        dest.writeInt(mTotalCapacity)
        dest.writeByte(1.toByte())
        dest.writeInt(mSubCapacityCar)
        dest.writeByte(1.toByte())
        dest.writeInt(mFullThreshold)
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(if (mIsOffStreetParking) 1.toByte() else 0.toByte())
        dest.writeByte(if (mExitPossible) 1.toByte() else 0.toByte())

        // write opening hours
        val parcelOpeningHours = mOpeningHours
        val parcelOpeningHoursNotNull = mOpeningHours != null
        // This flag pairs with the first readByte of the opening-hours step in the Parcel
        // constructor.
        dest.writeByte(if (parcelOpeningHoursNotNull) 1.toByte() else 0.toByte())
        if (parcelOpeningHours != null) {
            val count = parcelOpeningHours.size
            // This presence byte and the count after it are read back together by
            // readIntegerObject, like the capacity ints above.
            dest.writeByte(1.toByte())
            dest.writeInt(count)
            for ((key, value) in parcelOpeningHours) {
                ParcelUtil.writeNullableString(key, dest)
                ParcelUtil.writeNullableString(value, dest)
            }
        }

        // write pricing
        val parcelPricing = mPricing
        // Pricing flag, followed by the presence byte and value of the count.
        dest.writeByte(1.toByte())
        val count = parcelPricing.size
        dest.writeByte(1.toByte())
        dest.writeInt(count)
        for (price in parcelPricing) {
            val priceNotNull = price != null
            // Each price gets its own presence byte before writeParcelable; the Parcel constructor
            // reads every element back with readParcelableOf.
            dest.writeByte(if (priceNotNull) 1.toByte() else 0.toByte())
            if (priceNotNull) {
                dest.writeParcelable(price, 0)
            }
        }
        dest.writeByte(1.toByte())
        dest.writeDouble(mMinHeightCm)
        dest.writeByte(1.toByte())
        dest.writeDouble(mMaxHeightCm)
        dest.writeByte(1.toByte())
        dest.writeDouble(mMaxHeightM)
        dest.writeByte(1.toByte())
        dest.writeDouble(mMinWidthCm)
        dest.writeByte(1.toByte())
        dest.writeDouble(mMaxWidthCm)
        dest.writeByte(1.toByte())
        dest.writeDouble(mMinWeightKg)
        dest.writeByte(1.toByte())
        dest.writeDouble(mMaxWeightKg)
    }

    /**
     * Capacity as a percentage of the total capacity.
     */
    val percentageFree: Int
        get() = if (mTotalCapacity == 0) 0 else mCapacity * 100 / mTotalCapacity

    /**
     * Returns a description of the pricing for today only. Empty if no pricing for today found.
     */
    fun getPricingDescription(context: Context): String? {
        // Example: on a Monday with two Monday prices whose time slots differ, the result is two
        // lines ordered by comparePricing.
        var todaysPrices = ""

        // today's week day in a string, like "Monday"
        val weekDayFormat = SimpleDateFormat("EEEE", Locale.US)
        // Date and SimpleDateFormat use the device's default time zone, and the names are in US
        // English, so only weekDay values spelled exactly like "Monday" match.
        val today = weekDayFormat.format(Date())

        // create list of today's prices
        val filteredPricing: MutableList<CitsParkingPrice> = ArrayList()
        for (pricing in mPricing) {
            if (pricing.weekDay == today) {
                filteredPricing.add(pricing)
            }
        }

        // return empty description when no today's prices
        if (filteredPricing.size == 0) return ""

        // check if all prices (with different price descriptions) contain the same time slot
        val initialTimeStart = filteredPricing[0].timeStart
        val initialTimeStop = filteredPricing[0].timeStop
        // A single price counts as all-same; one differing start or stop turns this false.
        var allTimesAreSame = true
        for (pricing in filteredPricing) {
            if (!(pricing.timeStart == initialTimeStart && pricing.timeStop == initialTimeStop)) {
                allTimesAreSame = false
            }
        }

        // sort prices on duration, duration range and start time
        Collections.sort(filteredPricing) { pricingA, pricingB -> comparePricing(pricingA, pricingB) }

        // append prices to description
        for (pricing in filteredPricing) {
            // The cleared fields belong to the CitsParkingPrice objects held in mPricing, not to
            // copies, so their times stay null for later calls and later sorts.
            if (allTimesAreSame) {
                // remove time descriptions when all time slots are the same
                pricing.timeStart = null
                pricing.timeStop = null
            }
            val priceDescription = pricing.toString(context)
            // Each description is followed by a newline, so a non-empty result always ends with
            // one.
            todaysPrices = StringBuilder(todaysPrices)
                .append(priceDescription)
                .append("\n")
                .toString()
        }
        return todaysPrices
    }

    // MARK: initializers

    private fun initOpeningHours(context: Context, parking: Parking) {
        // Only the first entry without special dates is used. When there is none, the !! below
        // throws, the catch prints the trace, and mExitPossible and mOpeningHours keep their
        // defaults.
        if (parking.openingHours != null) {
            try {
                // retrieve and set recurring opening hours
                var openingHours: Parking.OpeningHours? = null
                for (i in parking.openingHours.indices) {
                    // take the first opening hours with no special dates
                    val firstOpeningHoursFound = parking.openingHours[i]
                    if (firstOpeningHoursFound.specialDates == null) {
                        openingHours = firstOpeningHoursFound
                        break
                    }
                }
                mExitPossible = openingHours!!.exitPossible
                if (openingHours.recurrences != null) {
                    // A later recurrence with the same weekday overwrites an earlier one, so each
                    // weekday keeps one time text.
                    val hours: MutableMap<String, String> = TreeMap()
                    for (recurrence in openingHours.recurrences) {
                        // The drive-in time string resource gets start and stop as its two format
                        // arguments.
                        hours[recurrence.weekday] = String.format(
                            context.getString(R.string.common_drive_in_time),
                            recurrence.start,
                            recurrence.stop
                        )
                    }
                    // The entries are copied into a TreeMap ordered by WeekdayComparator;
                    // getLocalizedOpeningHours and writeToParcel iterate mOpeningHours in that
                    // order.
                    val treeWithValuesInCorrectOrder: MutableMap<String, String> = TreeMap(WeekdayComparator())
                    treeWithValuesInCorrectOrder.putAll(hours)
                    mOpeningHours = treeWithValuesInCorrectOrder
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Without a where-struct the parking is off-street; its location is then taken from
     * the first open gate, or from the first gate when none is open.
     */
    private fun initOffStreetParkingAndLocation(parking: Parking) {
        // Resets the three outputs first, so on-street parkings end with no location and no gate;
        // only the off-street branch below sets them.
        mIsOffStreetParking = false
        location = null
        mUsedGate = null

        if (parking.where == null) {
            mIsOffStreetParking = true

            // pick the first open gate to determine the location of the CitsParking object
            if (parking.gates.size > 0) {
                // Defaults to the first gate, then moves to the first one with open true; e.g.
                // gates [closed A, open B, open C] yield B.
                mUsedGate = parking.gates[0]
                for (g in parking.gates) {
                    if (g!!.open) {
                        mUsedGate = g
                        break
                    }
                }
                // The location comes from the chosen gate's geoJSON; with no gates the location
                // stays null and initAddress finds no gate.
                location = GeoUtils.toLocation(mUsedGate!!.where.geoJSON)
            }
        }
    }

    private fun initParkingPrices(context: Context, pricings: Array<Parking.Pricing>?) {
        mPricing = ArrayList()
        if (pricings == null) {
            return
        }

        for (pricing in pricings) {
            // A null amounts map, a null amount array or null recurrences each skip only that
            // part, and the other prices are still collected.
            if (pricing.amounts == null) continue
            for (entry in pricing.amounts.entries) {
                // The key of the amounts map becomes the description text of every price built
                // from its amounts.
                val priceDescription = "${entry.key}"
                val amounts = entry.value as Array<Parking.Pricing.Amount>?
                if (amounts == null) continue
                for (amount in amounts) {
                    if (amount.recurrences == null) continue
                    for (recurrence in amount.recurrences) {
                        // prices are only kept for recurrences with a weekday
                        if (ItemStyle.isBlank(recurrence.weekday)) continue
                        // Each weekday recurrence produces its own price, so one amount with
                        // recurrences on three weekdays adds three entries that share duration and
                        // description.
                        val parkingPrice = CitsParkingPrice(priceDescription, recurrence.weekday)
                        // durations are given in nanoseconds and stored in minutes
                        parkingPrice.duration = if (amount.duration == 0L) null else amount.duration / 1000000 / 1000 / 60
                        // Example: 5,400,000,000,000 ns divided by 1,000,000, then 1000, then 60
                        // gives 90 minutes, and the truncating division turns 90 seconds into 1.
                        // Zero means absent: duration and durationUntil become null, while
                        // durationFrom becomes 0.
                        parkingPrice.durationFrom = if (amount.durationFrom == 0L) 0 else amount.durationFrom / 1000000 / 1000 / 60
                        parkingPrice.durationUntil = if (amount.durationUntil == 0L) null else amount.durationUntil / 1000000 / 1000 / 60
                        parkingPrice.timeStart = recurrence.start
                        parkingPrice.timeStop = recurrence.stop
                        mPricing.add(parkingPrice)
                        // The price text is built with the context for every added price, only for
                        // this log line.
                        AppLogger.logStubLabeled(TAG, "Added price ${parkingPrice.toString(context)}, duration ${amount.duration} and weekday ${recurrence.weekday}")
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = CitsParking::class.java.simpleName

        /**
         * Any positive duration sorts before a missing or zero one, and positive durations ascend,
         * e.g. 30 min before 60 min. Equal durations, or both missing, fall through to the
         * duration range of a; only pricingA's durationUntil is inspected.
         */
        private fun comparePricing(pricingA: CitsParkingPrice, pricingB: CitsParkingPrice): Int {
            // A null duration counts as 0, the same as an absent one.
            val aDuration = pricingA.duration ?: 0L
            val bDuration = pricingB.duration ?: 0L
            if ((aDuration == 0L && bDuration == 0L) || (aDuration > 0 && bDuration > 0 && aDuration == bDuration)) {
                val aDurationFrom = pricingA.durationFrom ?: 0L
                val aDurationUntil = pricingA.durationUntil ?: 0L
                val bDurationFrom = pricingB.durationFrom ?: 0L
                // With no range on a, start times decide: all non-digits are stripped, so "08:30"
                // becomes 830 and sorts before "13:00" at 1300. Null or non-numeric starts leave
                // the pair equal.
                if ((aDurationFrom == 0L && aDurationUntil == 0L)) {
                    // Finally compare based on time descriptions
                    if (null != pricingA.timeStart && null != pricingB.timeStart) {
                        try {
                            val startA = pricingA.timeStart!!.replace("[^0-9]".toRegex(), "").toInt()
                            val startB = pricingB.timeStart!!.replace("[^0-9]".toRegex(), "").toInt()
                            if (startA < startB) return -1
                            if (startA > startB) return 1
                        } catch (ignored: Exception) {
                        }
                    }
                } else if (aDurationFrom == 0L && aDurationUntil > 0) {
                    // When a has only an upper bound it sorts after b; with only a lower bound, as
                    // in the next branch, it sorts before.
                    return 1
                } else if (aDurationFrom > 0 && aDurationUntil == 0L) {
                    return -1
                } else if (aDurationFrom > 0 && aDurationUntil > 0) {
                    // With both bounds on a, it sorts first when b has no lower bound or a starts
                    // earlier, e.g. from 60 before from 120.
                    if ((aDurationFrom > 0 && bDurationFrom == 0L) || aDurationFrom < bDurationFrom) {
                        return -1
                    } else if (aDurationFrom > bDurationFrom) {
                        return 1
                    }
                }
            } else if (aDuration == 0L && bDuration > 0) {
                return 1
            } else if (aDuration > 0 && bDuration == 0L) {
                return -1
            } else if (aDuration > 0 && bDuration > 0) {
                if (aDuration < bDuration) {
                    return -1
                } else if (aDuration > bDuration) {
                    return 1
                }
            }
            // Every pair not decided above, including equal start times, counts as equal.
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CitsParking> {
            override fun createFromParcel(parcel: Parcel): CitsParking {
                return CitsParking(parcel)
            }

            override fun newArray(i: Int): Array<CitsParking?> {
                return arrayOfNulls(i)
            }
        }
    }
}
