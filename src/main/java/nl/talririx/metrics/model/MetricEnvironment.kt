package nl.talririx.metrics.model

/**
 * Gives each metrics deployment target its own base URL.
 */
enum class MetricEnvironment(val baseUrl : String) {
    PRODUCTION("https://metrics.service.example/"),
    ACCEPTANCE("https://metrics-acc.service.example/"),
    DEVELOPMENT("https://metrics.dev.service.example/")
}
