/*
 * Bundles a User and a Report into one request payload object.
 */
package landeto.cits.sdk.core.model.data

class RateReportBody(
    val user: User,
    val report: Report
)
