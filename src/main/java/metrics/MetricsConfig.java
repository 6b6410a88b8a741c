/*
 * Shared mutable metrics environment, PRODUCTION until some code assigns another value.
 */
package metrics;

import nl.talririx.metrics.model.MetricEnvironment;

public final class MetricsConfig {
    public static MetricEnvironment metricEnvironment = MetricEnvironment.PRODUCTION;
}
