package mapsources

/** Names the map source a route's line is drawn from. */
class RouteSourceProvider(val sourceId: String)
