/*
 * Maps an index to the element at that position in items, passed through mapper.
 */
package app.bottomsheet2

import app.callbacks2.ProLambda

class ArrayIndexMapper(private val mapper: ProLambda, private val items: Array<*>) : Function1<Int, Any?> {


    override fun invoke(index: Int): Any? {
        return this.mapper.invoke(this.items[index])
    }
}
