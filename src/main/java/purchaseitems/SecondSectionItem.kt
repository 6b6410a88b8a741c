package purchaseitems

/** Section 2 of the pro purchase list (between the header and the footer). */
class SecondSectionItem : ProPurchaseItem(1)
