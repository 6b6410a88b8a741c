package nl.talririx.fmcore.models.data.message

import java.io.Serializable

/**
 * The icon is null when none was supplied.
 */
data class DispatchSender(
    /**
     * The ID of the company
     */
    val companyId: String,

    /**
     * The name of the company
     */
    val companyLabel: String,

    /**
     * The icon of the company as a list of bytes.
     */
    val companyIcon: List<Byte>? = null
): Serializable
