package app.util2

import android.content.Context

import landeto.cits.sdk.core.model.response.Accident
import landeto.cits.sdk.core.model.response.AnimalsOnTheRoad
import landeto.cits.sdk.core.model.response.BridgeClosed
import landeto.cits.sdk.core.model.response.BrokenDownVehicle
import landeto.cits.sdk.core.model.response.CarriagewayClosed
import landeto.cits.sdk.core.model.response.GhostDriver
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle
import landeto.cits.sdk.core.model.response.ObjectsOnTheRoad
import landeto.cits.sdk.core.model.response.PeopleOnTheRoad
import landeto.cits.sdk.core.model.response.RoadWorks
import landeto.cits.sdk.core.model.response.SlipperyRoad
import landeto.cits.sdk.core.model.response.SlowMovingMaintenanceVehicle
import landeto.cits.sdk.core.model.response.SlowMovingVehicle
import landeto.cits.sdk.core.model.response.StationaryEmergencyVehicle
import landeto.cits.sdk.core.model.response.TrafficCongestion
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent

import com.google.android.gms.maps.model.LatLng

import java.security.SecureRandom
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.bouncycastle.crypto.InvalidCipherTextException
import org.json.JSONArray
import org.apache.commons.lang3.time.FastDateFormat

import app.featureflags.FeatureFlagsImpl
import app.preferences.PreferencesRepository
import app.preferences2.PreferenceStore
import app.background.isSignalingEnabled
import app.background.isSlowMovingVehicleSignalingEnabled
import app.geometry.PolylineUtils2
import app.util2.HashUtils.hashOf
import logging2.AppLogger
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.name.FqName
import padding.Padding2

object PaddingUtils: Padding2 {

    fun createPowerOfTwoArray(size: Int): Any {
        // Power-of-two sizes let callers use size - 1 as the bucket mask. Sizes up to 256 give a
        // ByteArray, up to 65536 a ShortArray, and larger sizes an IntArray: 256 gives a
        // ByteArray, 512 a ShortArray, 131072 an IntArray.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw IllegalArgumentException(("must be power of 2 between 2^1 and 2^30: " + size))
        }
        return when {
            size <= 256 -> ByteArray(size)
            size <= 65536 -> ShortArray(size)
            else -> IntArray(size)
        }
    }

    /**
     * Nested arrays are expanded at any depth and nulls are kept; null input gives an empty array.
     * [1, [2, [3]], null] becomes [1, 2, 3, null].
     */
    fun flatten(input: Array<Any?>?): Array<Any?> {
        val result = mutableListOf<Any?>()
        input?.forEach { element ->
            if (element is Array<*>) {
                result.addAll(flatten(element as Array<Any?>))
            } else {
                result.add(element)
            }
        }
        return result.toTypedArray()
    }

    /**
     * Walks up via containingDeclaration until the parent's own parent is a PackageFragmentDescriptor, then returns that parent only
     * if it is a ClassDescriptor. Returns null when descriptor is itself a PackageFragmentDescriptor or has no parent.
     */
    fun findOuterDeclaration(descriptor: DeclarationDescriptor): ClassDescriptor? {
        var parent = descriptor.containingDeclaration
        if (parent != null && descriptor !is PackageFragmentDescriptor) {
            if (parent.containingDeclaration !is PackageFragmentDescriptor) {
                return findOuterDeclaration(parent)
            }
            if (parent is ClassDescriptor) {
                return parent
            }
        }
        return null
    }

    fun shouldShowEvent(event: BaseEvent?, context: Context): Boolean {
        // Initialize FeatureFlags using PreferencesRepository
        val dataStore = PreferenceStore.getDataStore(context)
        val repository = PreferencesRepository(dataStore)
        val featureFlags = FeatureFlagsImpl(repository)

        // Each event type is gated by its own signaling setting; other events are always shown.
        when (event) {
            is SlowMovingMaintenanceVehicle -> {
                // runBlocking holds the calling thread until the check finishes.
                val isServiceSignalingEnabled = runBlocking(EmptyCoroutineContext) {
                    isSignalingEnabled(context, event)
                }

                return isServiceSignalingEnabled
            }
            is Accident -> {
                return featureFlags.isAnalyticsOn(context)
            }
            is GhostDriver -> {
                return featureFlags.isGhostDriverSignalingEnabled(context)
            }
            is StationaryEmergencyVehicle -> {
                return featureFlags.isBatteryOptimized(context)
            }

            is IncomingEmergencyVehicle -> {
                return featureFlags.isBatteryOptimized(context)
            }

            is SlowMovingVehicle -> {
                return runBlocking(EmptyCoroutineContext) { isSlowMovingVehicleSignalingEnabled(context) }
            }

            is TrafficCongestion -> {
                return featureFlags.isMapsAvailable(context)
            }

            is BrokenDownVehicle -> {
                return featureFlags.isDebugMode(context)
            }

            is CarriagewayClosed -> {
                return featureFlags.isLocationEnabled(context)
            }

            is SlipperyRoad -> {
                return featureFlags.isAccessibilityOn(context)
            }

            is ObjectsOnTheRoad -> {
                return featureFlags.isGpsEnabled(context)
            }

            is PeopleOnTheRoad -> {
                return featureFlags.isPremiumUser(context)
            }

            is AnimalsOnTheRoad -> {
                return featureFlags.isNetworkAvailable(context)
            }

            is BridgeClosed -> {
                return featureFlags.isBluetoothEnabled(context)
            }

            is RoadWorks -> {
                return featureFlags.isRooted(context)
            }

            else -> {

                // Event types without a setting, including null, are always shown.
                return true
            }
        }
    }

    /**
     * Takes the bits selected by mask from b and the rest from a; a = 0xAB, b = 0x12, mask = 0x0F
     * gives 0xA2.
     */
    fun mergeBits(a: Int, b: Int, mask: Int): Int {
        return a and mask.inv() or (b and mask)
    }

    /**
     * Parses a date using the given patterns.
     *
     * @param str the date to parse, not null
     * @param parsePatterns the date format patterns to use, not null
     * @return the parsed date
     * @throws IllegalArgumentException if the date is `null`
     * @throws ParseException if none of the date patterns were suitable
     */
    @Throws(java.text.ParseException::class)
    fun parseDate(str: String?, vararg parsePatterns: String): Date {
        if (str == null) {
            throw IllegalArgumentException("Date and Patterns must not be null")
        }
        val timeZone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        val parsePosition = ParsePosition(0)
        val calendar = Calendar.getInstance(timeZone, locale)
        // leniency is preferred as lenient parsing accepts more dates that humans will see as valid
        calendar.isLenient = true
        // Patterns are tried in order and the first that consumes the whole string wins. Passing
        // no patterns ends in ParseException.
        for (parsePattern in parsePatterns) {
            val parser = FastDateFormat.getInstance(parsePattern, timeZone, locale)
            // Clear fields left by a failed pattern so they cannot leak into the next result.
            calendar.clear()
            try {
                // Requiring the index to reach the end rejects input with trailing text that a
                // pattern only partly matched.
                if (parser.parse(str, parsePosition, calendar) && parsePosition.index == str.length) {
                    return calendar.time
                }
            } catch (ignore: IllegalArgumentException) {
                // leniency of this pattern caused a parsing exception, continue with the next pattern
            }
            // The position is shared across patterns, so it must start at 0 again before the next
            // one.
            parsePosition.index = 0
        }
        throw ParseException("Unable to parse the date: $str", -1)
    }

    /**
     * Parses a polyline JSON string into a list of LatLng points.
     * Expected format is `[[lat1, lng1], [lat2, lng2], ...]`.
     */
    fun parsePolyline(json: String): ArrayList<LatLng> {
        val polyline = ArrayList<LatLng>()
        try {
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                // Entries that are not arrays or hold fewer than two values are skipped rather
                // than failing the parse.
                val point = jsonArray.optJSONArray(i)?.takeIf { it.length() > 1 } ?: continue
                polyline.add(LatLng(point.getDouble(0), point.getDouble(1)))
            }
        } catch (e: Exception) {
            // Any error ends the loop, so the list returned holds the points read before it;
            // invalid JSON gives an empty list.
            AppLogger.logErrorWithException("[PolyUtil+Extensions] Error parsing polyline from JSON: ${e.message}",e)
        }
        return polyline
    }

    /**
     * Removes the entry for k, and for v as well when v_table is given, from a chained hash table.
     * Bucket heads in table and next links in keys are stored as index + 1, so 0 ends a chain.
     * Each keys entry packs the hash bits above mask with the next link below it. Returns the
     * removed 0-based index, or -1 when absent.
     */
    fun removeFromHashTable(
        k: Any?,
        v: Any?,
        mask: Int,
        table: Any,
        keys: IntArray,
        k_table: Array<Any?>,
        v_table: Array<Any?>?
    ): Int {
        val h = k.hashOf()
        val i = h and mask
        var idx = getHashEntry(i, table)
        if (idx == 0) return -1
        var lidx = -1
        do {
            // Links are 1-based, so step back to the array index. The match then compares only
            // hash bits above mask, since the bits below hold the link.
            idx--
            if (keys[idx] and mask.inv() == h and mask.inv() && k == k_table[idx] && (v_table == null || v == v_table[idx])) {
                val nidx = keys[idx] and mask
                // A match at the chain head moves the bucket to its successor. Otherwise the
                // predecessor's link bits are rewritten and its hash bits kept.
                if (lidx == -1) {
                    setHashEntry(i, nidx, table)
                } else {
                    keys[lidx] = mergeBits(keys[lidx], nidx, mask)
                }
                return idx
            }
            lidx = idx
            idx = keys[idx] and mask
        } while (idx != 0)
        return -1
    }

    /**
     * Resolves a class descriptor by its fully qualified name: first as a classifier
     * in the parent package, then as a nested class of the class resolved from the
     * parent name.
     *
     * @param module The module descriptor to search within.
     * @param fqName The fully qualified name of the class.
     * @param lookupLocation The location for lookup.
     * @return The class descriptor if the class is found, or null otherwise.
     */
    fun findClassByFqName(
        module: ModuleDescriptor,
        fqName: FqName,
        lookupLocation: LookupLocation
    ): ClassDescriptor? {
        // Base case for recursion: the root name names no class.
        if (fqName.isRoot) {
            return null
        }

        // Get the parent name to define the current search scope.
        val parentFqName = fqName.parent()

        // 1. Search in the current package's scope.
        val currentPackageScope = module.getPackage(parentFqName).memberScope
        val foundInPackage = (currentPackageScope as ResolutionScope).getContributedClassifier(fqName.shortName(), lookupLocation)

        if (foundInPackage is ClassDescriptor) {
            return foundInPackage
        }

        // 2. Resolve the parent name as an outer class.
        val outerClass = findClassByFqName(module, fqName.parent(), lookupLocation)

        // 3. Look inside the outer class's scope if an outer class was found.
        if (outerClass != null) {
            // The outer class may have no scope, which yields null.
            val scope = outerClass.unsubstitutedInnerClassesScope
            return scope?.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
        }
        return null
    }


    fun parseStringList(str: String?): List<LatLng> {
        // Null or empty input returns an empty list without calling the decoder.
        return if (str.isNullOrEmpty()) emptyList() else PolylineUtils2.decodePolyline(str)
    }

    /**
     * Byte and short entries are read back unsigned, so a stored 200 reads as 200, not -56.
     */
    fun getHashEntry(i: Int, hashTable: Any): Int {
        return when (hashTable) {
            is ByteArray -> hashTable[i].toInt() and 0xff
            is ShortArray -> hashTable[i].toInt() and 0xffff
            else -> (hashTable as IntArray)[i]
        }
    }

    /**
     * Narrowing drops high bits, so values must fit the array type chosen by
     * createPowerOfTwoArray.
     */
    fun setHashEntry(i: Int, v: Int, hashTable: Any) {
        when (hashTable) {
            is ByteArray -> hashTable[i] = v.toByte()
            is ShortArray -> hashTable[i] = v.toShort()
            else -> (hashTable as IntArray)[i] = v
        }
    }

    /**
     * Converts a List of LatLng points directly into a JSON string.
     * The expected output format is `[[lat1, lng1], [lat2, lng2], ...]`.
     */
    fun toPolylineJson(polyline: List<LatLng>): String {
        // Writes the format parsePolyline reads; an empty list gives "[]".
        val jsonArray = JSONArray()
        polyline.forEach { point ->
            val pointArray = JSONArray()
            pointArray.put(point.latitude)
            pointArray.put(point.longitude)
            jsonArray.put(pointArray)
        }
        return jsonArray.toString()
    }

    override fun init(random: SecureRandom?) {
        // no-op
    }

    /**
     * offset must lie inside input. With 16 bytes and offset 13 this writes 0x80, 0, 0 and returns
     * 3.
     */
    override fun addPadding(offset: Int, input: ByteArray): Int {
        val added = input.size - offset

        // a single 0x80 marker byte followed by zeros
        input[offset] = (-128).toByte()
        for (i in offset + 1 until input.size) {
            input[i] = 0
        }

        return added
    }

    /**
     * Returns the pad length including the 0x80 marker, so 0x41, 0x80, 0, 0 returns 3. The scan
     * stops at index 0, so an all-zero block is checked at its first byte and throws.
     */
    override fun removePadding(input: ByteArray): Int {
        var index = input.size - 1
        while (index > 0 && input[index] == 0.toByte()) {
            index--
        }

        if (input[index] != (-128).toByte()) throw InvalidCipherTextException("pad block corrupted")
        return input.size - index
    }
}
