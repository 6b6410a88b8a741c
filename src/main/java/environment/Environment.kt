package environment

import app.services.ServiceLocator

/** The server environment a client is built for: it reads the locator's configuration, which must be set first. */
object Environment {
    fun initialize() = ServiceLocator.ensureInitialized()
}
