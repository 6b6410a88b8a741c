package purchaseitems

/** Section 8 of the pro purchase list (between the header and the footer). */
class EighthSectionItem : ProPurchaseItem(7)
