/*
 * Maps trend markers to growing, shrinking or stable, either from a one-character string or from
 * that character's code.
 */
package landeto.cits.sdk.core.model.response.generalObjects

enum class Evolution {

    GROWING,
    SHRINKING,
    STABLE;

    companion object {

        /**
         * Any other string, including an empty one, yields STABLE rather than null.
         */
        fun parseFromChar(value: String): Evolution {
            return when (value) {
                "+" -> GROWING
                "-" -> SHRINKING
                else -> STABLE
            }
        }

        // Character codes of '+', '-' and '='
        fun parseFromInt(value: Int): Evolution? {
            // Unlike parseFromChar, an unmatched code returns null, so 0 gives null rather than
            // STABLE.
            return when (value) {
                43 -> GROWING
                45 -> SHRINKING
                61 -> STABLE
                else -> null
            }
        }

    }

}
