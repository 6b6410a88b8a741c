package app.talrilio

/**
 * Maps an item index to the value that [selector] gives for the item at that index.
 */
class ListItemLambda(
  private val kind: Int,
  private val items: List<*>,
  private val selector: (Any?) -> Any?
) : (Int) -> Any? {
  /**
   * Kind 0 takes any list, while other kinds need an ArrayList. An index out of range throws.
   */
  override fun invoke(index: Int): Any? =
    when (kind) {
      0 -> selector(items[index])
      else -> selector((items as ArrayList<*>)[index])
    }
}
