package app.model.prices

/** The fuel price of the fuel map (app.model.fuel), under the package the map markers import. */
typealias FuelPrice = app.model.fuel.FuelPrice
