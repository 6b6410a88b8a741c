package app.pro.pricing

// Content type lambda that never yields a content type.
object NullLambda : Function1<Any?, Any?> {
  /**
   * The item is ignored, so every item gets the same null content type.
   */
  override fun invoke(item: Any?): Any? {
    return null
  }
}
