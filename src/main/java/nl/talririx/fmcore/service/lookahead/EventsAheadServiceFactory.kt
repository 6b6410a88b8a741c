package nl.talririx.fmcore.service.lookahead

import android.content.Context

// Default factory implementation for constructing the service.
public object EventsAheadServiceFactory : (Context) -> EventsAheadService {
	/**
	 * Each invocation builds a new service; no instance is cached here.
	 */
	override fun invoke(context: Context): EventsAheadService = EventsAheadService(context)
}
