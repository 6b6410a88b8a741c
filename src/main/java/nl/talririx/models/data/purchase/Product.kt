/*
 * Lists the purchasable products, each pairing a store product id and type ("inapp" or "subs")
 * with preference keys for its last known price and an unused purchase token, plus an enabled
 * flag; getByProductId maps a store id back to its entry.
 */
package nl.talririx.models.data.purchase

import nl.talririx.fmcore.models.enums.Sku

enum class Product(
        val productId: String,
        val productType: String,
        val lastKnownPricePreferenceKey: String,
        val unusedPurchaseTokenPreferenceKey: String,
        val isEnabled: Boolean
) {

    TALRIRIX_PRO(Sku.PRO.sku, "inapp", "pref_fm_pro_last_known_price", "pref_unused_pro_token", true),
    TALRIRIX_PRO_SUBSCRIPTION(Sku.PRO_SUBSCRIPTION.sku, "subs", "pref_fm_pro_subscription_last_known_monthly_price", "pref_unused_pro_subscription_token", true),
    /**
     * This entry and PIT_STOP are disabled and carry empty preference keys.
     */
    TALRIRIX_SUPERHERO(Sku.SUPERHERO.sku, "inapp", "", "", false),
    ELBENIA_JEBROER(Sku.JE_BROER.sku, "inapp", "pref_jebroer_last_known_price", "pref_unused_jebroer_token", true),
    ELBENIA_BRABO(Sku.BRABO.sku, "inapp", "pref_brabo_last_known_price", "pref_unused_brabo_token", true),
    ELBENIA_OLAV_MOL(Sku.OLAV_MOL.sku, "inapp", "pref_olav_mol_last_known_price", "pref_unused_olav_mol_token", true),
    ELBENIA_ENZO_KNOL(Sku.ENZO_KNOL.sku, "inapp", "pref_enzo_knol_last_known_price", "pref_unused_enzo_knol_token", true),
    PIT_STOP(Sku.PIT_STOP.sku, "subs", "", "", false),
    /**
     * Unlike the other entries, its product id is a literal string rather than taken from Sku.
     */
    FM_DASH("rw.sp.talririx.fmdash", "subs", "", "", true);

    companion object {
        /**
         * Scans the entries in declaration order and returns the first match, or null for an
         * unknown id.
         */
        fun getByProductId(productId: String): Product? {
            for(it: Product in values()) {
                if(it.productId == productId) {
                    return it;
                }
            }
            return null
        }
    }

}
