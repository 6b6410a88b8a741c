/*
 * Maps the backend's reason text to a fixed outcome. fromValue matches whole strings exactly, so
 * any other or differently worded text falls back to BEST_NUMBER_OF_OPTIONS.
 */
package landeto.cits.sdk.core.model.response.parking.tripadvice

enum class ResponseReason {
    ONLY_ONE_OPTION,
    NO_PARKINGS_FOUND,
    OVERWRITE_IS_SET,
    BEST_NUMBER_OF_OPTIONS;

    companion object {
       fun fromValue(value: String): ResponseReason {
           return when (value) {
               "Only available parking" -> ResponseReason.ONLY_ONE_OPTION
               "No available nearby parkings found." -> ResponseReason.NO_PARKINGS_FOUND
               "Overwrite is set for one or more parkings." -> ResponseReason.OVERWRITE_IS_SET
               else -> ResponseReason.BEST_NUMBER_OF_OPTIONS
           }
       }
    }
}
