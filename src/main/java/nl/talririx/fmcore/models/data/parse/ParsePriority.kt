package nl.talririx.fmcore.models.data.parse

/**
 * The user profile's "priority" JSON object, read through Gson by ParseUserProfile.priority. No
 * caller reads a field of it, so it declares none.
 */
class ParsePriority
