// Stand-in for Konfetti's emitter settings (nl.dionsegijn.konfetti, not served): how long a party
// emits (ms) and the time between two particles as the callers set it (1 / particles per second).
package nl.dionsegijn.konfetti.core.emitter

class EmitterConfig {
    var emittingTime: Long = 0L
    var amountPerMs: Float = 0f
}
