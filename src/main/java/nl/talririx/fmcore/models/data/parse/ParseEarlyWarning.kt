package nl.talririx.fmcore.models.data.parse

/**
 * The user profile's early-warning JSON object, read through Gson by
 * ParseUserProfile.earlyWarning. No caller reads a field of it, so it declares none.
 */
class ParseEarlyWarning
