package app.bottomsheet2

class ArrayIndexLambda(private val owner: NullFunction, private val values: Array<Any?>) :
    Function1<Int, Any?> {

    // Reads the indexed entry; the result is always null.
    override fun invoke(p1: Int): Any? {
        // An index outside values throws ArrayIndexOutOfBoundsException.
        values[p1]
        return null
    }
}
