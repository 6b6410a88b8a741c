/*
 * Named metric option values, limited by the sealed hierarchy to strings or booleans.
 */
package nl.talririx.metrics.model

sealed class MetricOption<T>(val name: String, val value: T) {
    class StringType(name: String, value: String) : MetricOption<String>(name, value)
    class BooleanType(name: String, value: Boolean) : MetricOption<Boolean>(name, value)
}
