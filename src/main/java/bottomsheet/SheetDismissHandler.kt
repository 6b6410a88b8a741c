package bottomsheet

/** Told when a modal bottom sheet reaches its hidden state (MultiActionFunction kind 4, the sheet's value-change check). */
fun interface SheetDismissHandler {
    fun onHidden()
}
