/*
 * Holds the single id that the check call returns; it may be null.
 */
package nl.talririx.models.data.lba.api

data class LBACheckResponse(val id: Int?)
