package app.talrilio

/**
 * Content type selector that gives every item the same (null) content type.
 */
object NullFunction : (Any?) -> Any? {
  /**
   * A shared content type lets the lazy list reuse any row's composition.
   */
  override fun invoke(item: Any?): Any? = null
}
