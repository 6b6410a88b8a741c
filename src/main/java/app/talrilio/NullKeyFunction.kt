/*
 * Key function that ignores its argument and always yields null.
 */
package app.talrilio

object KeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
