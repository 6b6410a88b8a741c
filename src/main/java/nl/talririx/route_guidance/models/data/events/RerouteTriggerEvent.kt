package nl.talririx.route_guidance.models.data.events

/** The server asks for a new route to the same destination. */
class RerouteTriggerEvent
