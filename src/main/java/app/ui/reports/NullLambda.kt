/*
 * Provides one shared function object that ignores its argument and always returns null.
 */
package app.ui.reports

class NullLambda : (Any?) -> Any? {
    public operator override fun invoke(p1: Any?): Any? {
        return null
    }


    companion object {
        public val INSTANCE: app.ui.reports.NullLambda = app.ui.reports.NullLambda()
    }
}
