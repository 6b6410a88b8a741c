package app.rating

/**
 * The side a rating was given on; the rating buttons and the check mark they turn into share it as
 * their transition key.
 */
enum class RatingFeedback {
    Positive,
    Negative,
}
