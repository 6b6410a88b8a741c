/*
 * Plain record pairing an alert priority and information type with an optional message.
 */
package nl.talririx.models.data.alerts

import nl.talririx.models.enums.AlertPriority
import nl.talririx.models.enums.InformationType

data class InformationItem(
        val priority: AlertPriority,
        val type: InformationType,
        val message: String? = null
)
