package nl.talririx.parking.di

import nl.talririx.parking.domain.repository.session.DefaultSessionRepository

/**
 * Entry point for accessing the [DefaultSessionRepository].
 */
interface SessionRepositoryEntryPoint {
    /**
     * Returns the concrete class, not the SessionRepository interface.
     */
    fun sessionRepository(): DefaultSessionRepository
}
