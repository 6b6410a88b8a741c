/*
 * Mixes a stack-trace trimming strategy with unrelated static helpers. The helpers split type
 * arguments across nested classes, gather captured type parameters, wrap a collector so an earlier
 * failure is kept, check or change ASCII case, and do geographic math. The helpers share no state
 * with each other or with the class. Location is the only one that reaches outside its arguments,
 * falling back to the cached user position.
 */
package types.flexible

import android.location.Location
import app.location.cache.LocationCache
import checks.DescriptorChecks
import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSONObject
import com.cocoahero.android.geojson.Geometry
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import com.cocoahero.android.geojson.Position
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CapturedTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import descriptors.ClassifierWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PossiblyInnerType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import erasure.ErasureTypeAttributes
import errors.ErrorUtils
import flow.Collector
import logging2.AppLogger
import stacktrace.StackTraceTrimmingStrategy

open class GeoUtils() : StackTraceTrimmingStrategy {

    constructor(kind: Int) : this()

    // Collapses recursive frame cycles so that each cycle appears at most ten times.
    @Suppress("UNCHECKED_CAST")
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Holds, for each frame, the index where it was last seen, and the gap to that index is
        // the candidate cycle length: frames A B A give a cycle of 2 at index 2.
        val lastSeen = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        // Counts occurrences of the current cycle, its first pass included, and any frame kept
        // singly resets it.
        var repetitions = 1
        var size = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = lastSeen[element]
            var next = index
            var repeated = false
            if (previous != null) {
                val cycle = index - previous
                // The repeat must fit inside the array; otherwise the frame is kept singly.
                if (index + cycle <= elements.size) {
                    var offset = 0
                    while (offset < cycle && elements[previous + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= cycle) {
                        // With A B repeated 12 times, the first pass is kept singly, nine repeats
                        // are copied until repetitions reaches 10, and the last two are skipped,
                        // so 24 frames become 20.
                        if (repetitions < 10) {
                            System.arraycopy(elements, index, trimmed, size, cycle)
                            size += cycle
                            repetitions++
                        }
                        // Points at the cycle's last frame so the loop's +1 lands just past it,
                        // whether the cycle was copied or skipped.
                        next = index + cycle - 1
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                trimmed[size] = elements[index]
                size++
                repetitions = 1
            }
            // Storing the newest index measures the next repeat against this occurrence.
            lastSeen[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        // The first size slots are all filled, so the cast holds; when nothing was dropped the
        // caller gets the same array back.
        return if (size < elements.size) result as Array<StackTraceElement> else elements
    }

    /**
     * Ignores the parameter, attributes and eraser and returns the erased upper bound as an
     * out-projection; subclasses may override it.
     */
    open fun computeProjection(
        parameter: TypeParameterDescriptor?,
        typeAttr: ErasureTypeAttributes,
        typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
        erasedUpperBound: KotlinType?
    ): TypeProjection = SimpleTypeProjection(erasedUpperBound, Variance.OUT_VARIANCE)

    companion object {

        // Runs action on collector; if it throws, the earlier cause is attached to the new
        // exception as suppressed and the new one is rethrown, so neither failure is lost.
        @JvmStatic
        suspend fun invokeSafely(collector: Collector, action: suspend Collector.(Throwable?) -> Unit, cause: Throwable?) {
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                // The identity check avoids self-suppression, which addSuppressed rejects with
                // IllegalArgumentException.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        // Splits the argument list, innermost class first, into one PossiblyInnerType per nesting
        // level, starting at index. For example, Inner<X, Y> inside Outer<Z> has arguments [X, Y,
        // Z]: Inner takes [0, 2) and recurses with index 2, and the non-inner Outer takes [Z] with
        // no outer.
        @JvmStatic
        fun buildPossiblyInnerType(
            type: TypeWithArguments,
            classifier: ClassifierWithTypeParameters?,
            index: Int
        ): PossiblyInnerType? {
            // Also ends the chain when the container is not a ClassifierWithTypeParameters, since
            // the recursive call then receives null.
            if (classifier == null || ErrorUtils.isError(classifier)) return null
            val toIndex = classifier.declaredTypeParameters.size + index
            if (!classifier.isInner) {
                if (toIndex != type.arguments.size) {
                    DescriptorChecks.isLocal(classifier)
                }
                return PossiblyInnerType(classifier, type.arguments.subList(index, type.arguments.size), null)
            }
            // subList throws IndexOutOfBoundsException when the type has fewer arguments than the
            // inner levels declare.
            val argumentsSubList = type.arguments.subList(index, toIndex)
            return PossiblyInnerType(
                classifier,
                argumentsSubList,
                buildPossiblyInnerType(type, classifier.containingDeclaration as? ClassifierWithTypeParameters, toIndex)
            )
        }

        // '{' follows 'z', so only a leading a to z is raised: "foo" becomes "Foo", while "éa" or
        // "" come back as they are.
        @JvmStatic
        fun String.capitalizeAsciiOnly(): String {
            if (isEmpty()) return this
            val first = this[0]
            if ('a' <= first && first < '{') {
                return StringBuilder(length).append(Character.toUpperCase(first)).append(this, 1, length).toString()
            }
            return this
        }

        // Returns the declared parameters; for an inner or locally declared classifier it appends
        // those of the nearest enclosing class, then those of enclosing functions, each wrapped as
        // captured by this classifier.
        @JvmStatic
        fun ClassifierWithTypeParameters.computeConstructorTypeParameters(): List<TypeParameterDescriptor> {
            val declaredParameters = declaredTypeParameters
            if (!isInner && containingDeclaration !is CallableDescriptor) return declaredParameters

            // Walks outward from the direct container through the run of callables; constructors
            // add nothing, and other callables add their parameters innermost first.
            val parametersFromContainingFunctions = generateSequence<DeclarationDescriptor>(this) { it.containingDeclaration }
                .drop(1)
                .takeWhile { it is CallableDescriptor }
                .filter { it !is ConstructorDescriptor }
                .flatMap { (it as CallableDescriptor).typeParameters.asSequence() }
                .toList()

            // Unlike the walk above, this search passes non-callable containers until it reaches
            // the first class.
            val containingClass = generateSequence<DeclarationDescriptor>(this) { it.containingDeclaration }
                .drop(1)
                .firstOrNull { it is ClassDescriptor } as ClassDescriptor?
            val containingClassTypeParameters = containingClass?.typeConstructor?.parameters ?: emptyList()

            if (parametersFromContainingFunctions.isEmpty() && containingClassTypeParameters.isEmpty()) {
                return declaredTypeParameters
            }

            // Captured parameters go after the declared ones and are numbered from
            // declaredParameters.size on.
            val captured = (containingClassTypeParameters + parametersFromContainingFunctions).map {
                CapturedTypeParameterDescriptor(it, this, declaredParameters.size)
            }
            return declaredParameters + captured
        }

        // Reads the first feature of a FeatureCollection: a Point gives its own coordinate and a
        // LineString its first position. Anything else, including an empty collection or an empty
        // LineString, logs an error and returns the cached user location.
        @JvmStatic
        fun Location(geoJson: GeoJSONObject): Location {
            val collection = geoJson as? FeatureCollection
            if (collection != null) {
                val feature: Feature? = collection.features.firstOrNull()
                val geometry: Geometry? = feature?.b
                if (geometry is Point) {
                    return android.location.Location("").apply {
                        // GeoJSON stores longitude before latitude, hence index 1 for latitude.
                        latitude = geometry.a.a[1]
                        longitude = geometry.a.a[0]
                    }
                }
                if (geometry is LineString) {
                    val position: Position? = geometry.positions.firstOrNull()
                    if (position != null) {
                        return android.location.Location("").apply {
                            latitude = position.a[1]
                            longitude = position.a[0]
                        }
                    }
                }
            }
            AppLogger.e("Couldn't determine GeoJSON location, using user position.")
            return LocationCache.userLocation
        }

        // Haversine term for two latitudes and a longitude difference, all in radians.
        @JvmStatic
        fun haversine(lat1: Double, lat2: Double, lonDelta: Double): Double {
            // The result is sin²(Δlat/2) + cos lat1 · cos lat2 · sin²(Δlon/2), and the central
            // angle is 2·asin(√result). Latitudes of 0 with lonDelta π give 1, the antipodal
            // maximum.
            val sinLat = Math.sin((lat1 - lat2) * 0.5)
            val sinLon = Math.sin(lonDelta * 0.5)
            val term = Math.cos(lat1) * (sinLon * sinLon)
            return Math.cos(lat2) * term + sinLat * sinLat
        }

        // '[' follows 'Z', so only A to Z count; an out-of-range index throws.
        @JvmStatic
        fun isUpperCaseCharAt(index: Int, text: String): Boolean {
            val c = text[index]
            return 'A' <= c && c < '['
        }

        // Mercator projection of a latitude given in radians.
        @JvmStatic
        fun mercatorY(lat: Double): Double =
            Math.log(Math.tan(lat * 0.5 + 0.7853981633974483))

        // Only A to Z are lowered, so "ÄBc" becomes "Äbc"; a new string is built even when nothing
        // changes.
        @JvmStatic
        fun String.toLowerCaseAsciiOnly(): String {
            val builder = StringBuilder(length)
            for (index in 0 until length) {
                var c = this[index]
                if ('A' <= c && c < '[') {
                    c = Character.toLowerCase(c)
                }
                builder.append(c)
            }
            return builder.toString()
        }

        // Wraps a value into the range [min, max).
        @JvmStatic
        fun wrapLongitude(value: Double, min: Double, max: Double): Double =
            if (value >= min && value < max) value
            else ((value - min) % (max - min) + (max - min)) % (max - min) + min
    }
}
