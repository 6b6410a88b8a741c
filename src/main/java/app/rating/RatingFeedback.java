/*
 * The four rating feedback kinds, each holding a lowercase string value, such as "positive" for
 * Positive.
 */
package app.rating;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RatingFeedback {
    None("none"),
    Positive("positive"),
    Negative("negative"),
    Check("check");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    RatingFeedback(String value) {
        this.value = value;
    }
}
