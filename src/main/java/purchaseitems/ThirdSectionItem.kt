package purchaseitems

/** Section 3 of the pro purchase list (between the header and the footer). */
class ThirdSectionItem : ProPurchaseItem(2)
