/*
 * Holds a voucher reply: direction, remaining amount and a result string.
 */
package nl.talririx.models.data.lfk

data class LFKVoucherResponse(var direction: String,
                              var amountRemaining: Int,
                              var result: String)
