/*
 * A shared function value that ignores its argument and always returns null.
 */
package app.bottomsheet2

val NullResultLambda2: (Any?) -> Any? = {
    null
}
