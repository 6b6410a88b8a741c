package alerts2

/** The alert manager of the app, AlertManagerFM, under the name most of its callers use. */
typealias AlertManager = AlertManagerFM
