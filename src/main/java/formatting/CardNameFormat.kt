package formatting

/** How the credit card screen writes the card holder's name. */
object CardNameFormat {
    /** Replacement for a dot between two letters: a space after the dot ("J.DOE" becomes "J. DOE"). */
    const val DOT_REPLACEMENT = "$1. $2"
}
