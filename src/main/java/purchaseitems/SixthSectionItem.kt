package purchaseitems

/** Section 6 of the pro purchase list (between the header and the footer). */
class SixthSectionItem : ProPurchaseItem(5)
