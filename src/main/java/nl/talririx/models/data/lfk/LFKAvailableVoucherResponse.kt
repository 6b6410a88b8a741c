/*
 * Holds a voucher availability reply: a direction string and an integer amount.
 */
package nl.talririx.models.data.lfk

data class LFKAvailableVoucherResponse(var direction: String,
                                       var amount: Int)
