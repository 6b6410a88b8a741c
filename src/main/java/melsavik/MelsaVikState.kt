/*
 * Models the states of a home or work destination: nothing added yet, loading, no route found, or
 * a route found with its duration, an optional via text and a delay colour. Each state exposes
 * isHome through the sealed base. NoHomeAdded and NoWorkAdded fix it to true and false, and the
 * other three take it as a constructor argument. Every subclass writes its own equals, hashCode
 * and toString over its fields. This gives them data-class-like value semantics without being data
 * classes.
 */
package melsavik

import androidx.annotation.ColorInt

/**
 * isHome is open so that NoRouteFound, RouteFound and Loading can override it with their own
 * constructor property. Their getters return that property.
 */
sealed class MelsaVikState(
    open val isHome: Boolean,
) {
    /**
     * isHome is always true here, so equality between two NoHomeAdded instances in practice
     * depends only on titleText.
     */
    class NoHomeAdded(val titleText: String) : MelsaVikState(isHome = true) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass instead of using an is check means states of different
            // subclasses never compare equal, even when their fields match.
            if (javaClass != other?.javaClass) return false
            other as NoHomeAdded
            if (isHome != other.isHome) return false
            if (titleText != other.titleText) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier combination. On the JVM, true hashes to 1231, so the
            // result is 31 * 1231 + titleText.hashCode().
            var result = isHome.hashCode()
            result = 31 * result + titleText.hashCode()
            return result
        }

        override fun toString(): String = "NoHomeAdded(titleText=$titleText)"
    }

    /**
     * Mirror of NoHomeAdded with isHome fixed to false. Equal titles therefore still give unequal
     * hashes, 1231 versus 1237 as the seed.
     */
    class NoWorkAdded(val titleText: String) : MelsaVikState(isHome = false) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as NoWorkAdded
            if (isHome != other.isHome) return false
            if (titleText != other.titleText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isHome.hashCode()
            result = 31 * result + titleText.hashCode()
            return result
        }

        override fun toString(): String = "NoWorkAdded(titleText=$titleText)"
    }

    class NoRouteFound(
        override val isHome: Boolean,
        val titleText: String,
    ) : MelsaVikState(isHome = isHome) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as NoRouteFound
            if (isHome != other.isHome) return false
            if (titleText != other.titleText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isHome.hashCode()
            result = 31 * result + titleText.hashCode()
            return result
        }

        override fun toString(): String = "NoRouteFound(isHome=$isHome, titleText=$titleText)"
    }

    class RouteFound(
        override val isHome: Boolean,
        val viaString: String?,
        val routeDuration: String,
        @param:ColorInt val delayColor: Int,
        val titleText: String,
    ) : MelsaVikState(isHome = isHome) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as RouteFound
            if (isHome != other.isHome) return false
            // != on nullable strings is null-aware, so two null via strings count as equal.
            if (viaString != other.viaString) return false
            if (routeDuration != other.routeDuration) return false
            if (delayColor != other.delayColor) return false
            if (titleText != other.titleText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isHome.hashCode()
            // A null via string contributes 0 to the hash, which keeps hashCode consistent with
            // equals for the null case.
            result = 31 * result + (viaString?.hashCode() ?: 0)
            result = 31 * result + routeDuration.hashCode()
            result = 31 * result + delayColor
            result = 31 * result + titleText.hashCode()
            return result
        }

        override fun toString(): String =
            "RouteFound(isHome=$isHome, viaString=$viaString, routeDuration=$routeDuration, delayColor=$delayColor, titleText=$titleText)"
    }

    class Loading(
        override val isHome: Boolean,
    ) : MelsaVikState(isHome = isHome) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Loading
            if (isHome != other.isHome) return false
            return true
        }

        /**
         * Loading has no other fields, so its hash is just that of isHome.
         */
        override fun hashCode(): Int = isHome.hashCode()

        override fun toString(): String = "Loading(isHome=$isHome)"
    }
}
