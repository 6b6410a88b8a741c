package purchaseitems

/** Section 7 of the pro purchase list (between the header and the footer). */
class SeventhSectionItem : ProPurchaseItem(6)
