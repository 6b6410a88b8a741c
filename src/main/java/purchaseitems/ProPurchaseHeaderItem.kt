package purchaseitems

import nl.talririx.views.BlueGradientButton

/** The top section: its start-trial button starts the purchase; [onPageSelected] takes the selected page. */
class ProPurchaseHeaderItem(
    val onPageSelected: (Int) -> Unit,
    val onStartTrial: (BlueGradientButton) -> Unit,
) : ProPurchaseItem(0)
