package purchaseitems

/** Section 4 of the pro purchase list (between the header and the footer). */
class FourthSectionItem : ProPurchaseItem(3)
