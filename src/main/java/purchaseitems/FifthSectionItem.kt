package purchaseitems

/** Section 5 of the pro purchase list (between the header and the footer). */
class FifthSectionItem : ProPurchaseItem(4)
