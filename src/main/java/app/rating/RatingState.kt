package app.rating

/**
 * Where the rating buttons' feedback animation is: idle, or the start and end of the thumbs-up or
 * thumbs-down feedback.
 */
enum class RatingState {
    None,
    PositiveStart,
    PositiveEnd,
    NegativeStart,
    NegativeEnd;

    /** The side of this state's feedback; idle counts as negative. */
    fun toFeedback(): RatingFeedback =
        if (this == PositiveStart || this == PositiveEnd) RatingFeedback.Positive else RatingFeedback.Negative
}
