package purchaseitems

import nl.talririx.views.BlueGradientButton

/** The last section: its start-trial button starts the same purchase as the header's. */
class ProPurchaseFooterItem(val onStartTrial: (BlueGradientButton) -> Unit) : ProPurchaseItem(8)
