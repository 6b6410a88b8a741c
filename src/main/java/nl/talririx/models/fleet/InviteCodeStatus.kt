/*
 * Maps each invite code status to its string key; fromKey does an exact, case-sensitive search and
 * returns null when no key matches.
 */
package nl.talririx.models.fleet

enum class InviteCodeStatus(val key: String) {
	VALID("valid"),
	UNKNOWN("unknown"),
	REVOKED("revoked"),
	ALREADY_IN_USE("alreadyInUse");

	companion object {
		fun fromKey(key: String): InviteCodeStatus? {
			values().forEach {
				if (it.key == key) {
					return it
				}
			}
			return null
		}
	}
}
