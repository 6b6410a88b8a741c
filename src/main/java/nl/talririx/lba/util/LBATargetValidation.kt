/*
 * Checks targeting fields against values, where a null field matches any value and string rules
 * can list options separated by ';'.
 */
package nl.talririx.lba.util

object LBATargetValidation {

    fun isLBATargetingFieldValid(field: Boolean?, value: Boolean) : Boolean {
        return field == null || field == value
    }

    fun isLBATargetingFieldValid(field: Array<String>?, value: String) : Boolean {
        return field == null || field.contains(value)
    }

    fun isSimFieldValidForLBAField(lbaField: String, simField: String) : Boolean {
        val inverse = lbaField.startsWith("!")

        // replace removes every '!', not only the leading one, and matching ignores case; e.g.
        // "!a;B" with "b" finds B, then inverts to false.
        val result = lbaField.replace("!", "").split(";").any { (it.equals(simField, ignoreCase = true)) }

        return if (inverse) !result else result
    }

}
