/*
 * Gives each thread its own lazily created java.util.Random, which serves as the default random.
 */
package util.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

    val random = RandomHolder()

    override val defaultRandom: Random
        get() = random.get()

    class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
