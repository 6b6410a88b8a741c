/*
 * Keeps parking sessions in sync between the remote parking API and the local session tables, and
 * serves them back as flows. Each network call returns a ResultWrapper, which is turned into a
 * Result or a Flow. Successful session payloads are written through the session DAO, with their
 * details written through the details DAO and linked by session id. Reads come from the DAO mapped
 * into Parking4411Session, so returned flows reflect what is stored rather than the raw response.
 * Starting and stopping a session fall back to a follow-up fetch when the server answers with an
 * empty body. History is paged from the database while a remote mediator fills it.
 */
package nl.talririx.parking.domain.repository.session

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.network.retryWithDelayDefault
import app.network.safeApiCall
import app.util.formatDate
import app.util.startOfDay
import crashlytics.CrashlyticsLogger
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.LogCategory
import alerts2.LoggerProvider
import app.services.ServiceLocator.ensureInitialized as initLogging
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.session.dao.SessionAndDetails
import nl.talririx.parking.data.database.session.dao.SessionDao
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao
import nl.talririx.parking.data.database.session.mediator.SessionRemoteMediator
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import nl.talririx.parking.domain.model.session.SessionException
import nl.talririx.parking.domain.util.Logger
import org.joda.time.DateTime

/**
 * db is handed only to the remote mediator for paging. dao and sessionDetailsDao are written
 * separately, so every insert path must write details after the session.
 */
class DefaultSessionRepository @Inject constructor(
    private val api: ParkingApiService,
    private val dao: SessionDao,
    private val db: ParkingDatabase,
    private val sessionDetailsDao: SessionDetailsDao,
) : SessionRepository {

    companion object {

        private const val TAG = "[DefaultSessionRepository]"

        /**
         * Sets TAG on the shared Logger instance once, when the companion is initialised, and
         * keeps that same instance for all logging in this class.
         */
        private val logger: Logger = Logger.also { it.TAG = TAG }
    }

    /**
     * Returns the database row id produced by the DAO, which is not the session's id. Details are
     * copied with sessionId = session.id so they reference the session row. A session with null
     * details writes only the session row.
     */
    override suspend fun insert(session: Parking4411Session): Int =
        withContext(Dispatchers.IO) {
            val rowId = dao.insert(session).toInt()
            // Link the details to the session they belong to
            session.details?.let { details ->
                sessionDetailsDao.insert(details.copy(sessionId = session.id))
            }
            rowId
        }

    /**
     * Runs in the caller's context without switching dispatcher. fetchRunningSessions calls it
     * from inside its IO block. Sessions go in first and then the details of every session that
     * has them. The details insert is still called when that list is empty.
     */
    override suspend fun insert(sessions: List<Parking4411Session>): List<Int> =
        dao.insert(sessions).map { it.toInt() }.also {
            // After inserting session, find associated details and start inserting these too
            val allDetails = sessions.mapNotNull { session ->
                session.details?.copy(sessionId = session.id)
            }
            sessionDetailsDao.insert(allDetails)
        }

    override suspend fun deleteAll() {
        dao.clearSessions()
    }

    /**
     * Network failure and "no sessions" produce different flows. A failure gives emptyFlow, which
     * never emits, so first() throws and firstOrNull() yields null. An empty result gives a flow
     * that emits one empty list.
     */
    override suspend fun fetchRunningSessions(): Flow<List<Parking4411Session>> =
        withContext(Dispatchers.IO) {
            // The arguments are the epoch instant formatted as yyyy-MM-dd in the default time
            // zone, plus the fixed strings "100" and "1".
            val response = safeApiCall(0) {
                api.getRunningSessions(
                    Date(0L).formatDate("yyyy-MM-dd"),
                    "100",
                    "1",
                )
            }

            // Every ResultWrapper case is folded into a Result so that a single getOrElse handles
            // all failures. An Error response becomes a SessionResponseException.
            val responseSessions = when (response) {
                is ResultWrapper.Success.ResponseWithData -> {
                    Result.success(response.data.content)
                }
                is ResultWrapper.Error -> {
                    Result.failure<List<Parking4411Session>>(
                        SessionResponseException(response.code, response.errorBody, response.message),
                    )
                }
                is ResultWrapper.Exception -> {
                    Result.failure<List<Parking4411Session>>(response.exception)
                }
                is ResultWrapper.Success.EmptyResponse -> {
                    Result.success(emptyList<Parking4411Session>())
                }
            }.getOrElse {
                // Any failure is recorded and swallowed here, so callers see only a flow without
                // emissions and never the exception.
                CrashlyticsLogger.getInstance().recordException(it)
                return@withContext emptyFlow()
            }

            if (responseSessions.isEmpty()) {
                return@withContext flowOf(emptyList<Parking4411Session>())
            }

            // The row ids returned by insert are widened to Long to read the same rows back. The
            // returned flow therefore follows the stored rows, not the response list.
            insert(responseSessions)
                .let { dao.getByRowIds(it.map { rowId -> rowId.toLong() }) }
                .map { it.map { detail -> Parking4411Session(detail.copy()) } }
        }

    /**
     * On success the session is stored and the flow reads it back by row id. An empty body maps to
     * SessionNotFoundException, an Error response to SessionFetchFailedException, and an exception
     * is passed through. Each failure case emits exactly one failed Result.
     */
    override suspend fun fetchSession(sessionId: Int): Flow<Result<Parking4411Session>> =
        withContext(Dispatchers.IO) {

            val response = safeApiCall(0) { api.getSession(sessionId) }

            when (response) {
                is ResultWrapper.Success.ResponseWithData -> {
                    // insert returns the row id, and getByRowId looks up by that row id rather
                    // than by sessionId.
                    response.data.content.let { insert(it) }
                        .let { getByRowId(it) }
                        .map { sessionRoom ->
                            Result.success(sessionRoom)
                        }
                }
                is ResultWrapper.Success.EmptyResponse -> flowOf(
                    Result.failure<Parking4411Session>(
                        SessionException.SessionNotFoundException("Response came back empty"),
                    ),
                )
                is ResultWrapper.Error -> flowOf(
                    Result.failure<Parking4411Session>(
                        SessionException.SessionFetchFailedException(
                            response.code,
                            response.errorBody,
                            response.message,
                        ),
                    ),
                )
                is ResultWrapper.Exception -> flowOf(Result.failure<Parking4411Session>(response.exception))
            }
        }

    @OptIn(ExperimentalPagingApi::class)
    override fun fetchSessionHistory(
        since: DateTime,
        page: Int,
        size: Int,
    ): Flow<PagingData<Parking4411Session>> {
        // A function reference is passed so that Pager can build a fresh paging source from the
        // DAO each time it needs one.
        val pagingSourceFactory = dao::getAllPaginated

        // The mediator receives the database, the API and since, and loads remote pages into the
        // database. The paging source above reads them back out.
        val parkingSessionRemoteMediator =
            SessionRemoteMediator(
                db,
                api,
                since,
            )

        // Paging starts at key 1, with the caller's size as the page size and without
        // placeholders.
        return Pager(
            config = PagingConfig(pageSize = size, enablePlaceholders = false),
            initialKey = 1,
            remoteMediator = parkingSessionRemoteMediator,
            pagingSourceFactory = pagingSourceFactory,
        ).flow.map { pagingData ->
            pagingData
                .insertSeparators(
                    // Insert a day separator before the first session of each day
                    generator = { previous, after ->
                        if (after == null) {
                            // No separator is added after the last item.
                            return@insertSeparators null
                        }

                        if (previous == null ||
                            previous.session.timeStart.startOfDay() != after.session.timeStart.startOfDay()
                        ) {
                            // The separator is a stand-alone session and details pair filled with
                            // -1, "separator" and "null" values. It carries the next session's
                            // timeStart in both time arguments, so it sorts and displays under
                            // that day.
                            return@insertSeparators SessionAndDetails(
                                Parking4411Session(
                                    "separator",
                                    -1,
                                    "null",
                                    after.session.timeStart,
                                    after.session.timeStart,
                                    "separator",
                                    -1,
                                    -1,
                                    -1,
                                ),
                                Parking4411SessionDetails(
                                    -1,
                                    "separator",
                                    null,
                                    "null",
                                    null,
                                    null,
                                    "null",
                                    -1,
                                    false,
                                    false,
                                    "null",
                                    null,
                                ),
                            )
                        }

                        null // Don't insert a separator.
                    },
                )
                .map { Parking4411Session(it) }
        }
    }

    override suspend fun getAll(): Flow<List<Parking4411Session>> =
        dao.getAll().map { it.map { details -> Parking4411Session(details) } }

    /**
     * getById looks up by session id, while getByRowId below looks up by database row id. Each
     * result is copied before wrapping.
     */
    override suspend fun getById(id: Int): Flow<Parking4411Session> =
        dao.getById(id).map { Parking4411Session(it.copy()) }

    override suspend fun getByRowId(id: Int): Flow<Parking4411Session> =
        dao.getByRowId(id).map { Parking4411Session(it.copy()) }

    override fun getRunningSessions(): Flow<List<Parking4411Session>> =
        dao.getRunning().map { it.map { details -> Parking4411Session(details) } }

    override suspend fun startSession(
        customer: Customer,
        licensePlate: LicensePlate,
        parkingLocation: Parking4411Location,
        country: String,
    ): Result<Unit> {
        // Logs the zone, country, customer number and plate before the call, and the server's
        // answer after it.
        logger.info(
            "Attempting to start parking session in parking zone ${parkingLocation.code}, in " +
                "country $country, for customer ${customer.number} with license plate " +
                "${licensePlate.licensePlate}",
        )

        val response =
            safeApiCall(0) {
                api.startSession(
                    customer.number,
                    licensePlate.licensePlate,
                    parkingLocation.code,
                    country,
                )
            }

        logger.info("Server responded to start parking session attempt with: '${response.debugMessage()}'")

        // Runs the ServiceLocator initialisation before LoggerProvider.getLogger is used for the
        // response log.
        initLogging()
        response.log(LoggerProvider.getLogger(LogCategory.PARKING))

        when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                withContext(Dispatchers.IO) {
                    // The returned session is stored before success is reported, so readers of the
                    // running-sessions flow see it.
                    insert(response.data.content)
                }
                return Result.success(Unit)
            }
            is ResultWrapper.Error -> return Result.failure(
                SessionException.SessionStartFailedException(
                    response.code,
                    response.errorBody,
                    response.message,
                ),
            )
            is ResultWrapper.Exception -> return Result.failure(response.exception)
            is ResultWrapper.Success.EmptyResponse -> {
                // With no body to use, the running sessions are fetched again, which also stores
                // them, and narrowed to ones with this plate. If that fetch fails, its flow never
                // emits, and firstOrNull().orEmpty() turns that into an empty list and then into
                // SessionNotStartedException.
                val insertedSession = fetchRunningSessions().firstOrNull().orEmpty().filter {
                    it.details?.licensePlate == licensePlate.licensePlate
                }
                return when {
                    insertedSession.isEmpty() -> Result.failure(
                        SessionException.SessionNotStartedException(
                            "Running session could not be found",
                        ),
                    )
                    // Exactly one match is stored through insert and counts as success.
                    insertedSession.size == 1 -> {
                        // Insert new session
                        insert(insertedSession.single())
                        Result.success(Unit)
                    }
                    else -> {
                        // Several matches: keep the most recently started one
                        val previouslyStartedSession = insertedSession.maxByOrNull { it.timeStart }
                            ?: return Result.failure(
                                SessionException.SessionNotStartedException(
                                    "Running session could not be found",
                                ),
                            )
                        // For two running sessions with the same plate started at 08:00 and 10:00,
                        // the 10:00 one is stored.
                        insert(previouslyStartedSession)
                        Result.success(Unit)
                    }
                }
            }
        }
    }

    /**
     * Uses retryWithDelayDefault with the parking logger instead of safeApiCall. The session id is
     * sent as a string.
     */
    override suspend fun stopSession(session: Parking4411Session): Result<Parking4411Session> {
        logger.info("Attempting to stop parking session ${session.id} for customer ${session.customer}")

        // Initialisation runs before getLogger, just as it does in startSession.
        initLogging()
        val parkingLogger = LoggerProvider.getLogger(LogCategory.PARKING)
        val response =
            retryWithDelayDefault(
                parkingLogger,
                apiCall = {
                    api.stopSession(
                        session.id.toString(),
                    )
                },
            )

        logger.info("Server responded to stop parking session attempt for ${session.id} with response: ${response.debugMessage()}")

        initLogging()
        response.log(LoggerProvider.getLogger(LogCategory.PARKING))

        when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                // The session returned by the server is logged, stored and handed back to the
                // caller.
                val newSession = response.data.content
                logger.info(newSession.summaryString())
                insert(newSession)
                return Result.success(newSession)
            }
            is ResultWrapper.Error -> return Result.failure(
                SessionException.SessionStopFailedException(
                    response.code,
                    response.errorBody,
                    response.message,
                ),
            )
            is ResultWrapper.Exception -> return Result.failure(response.exception)
            is ResultWrapper.Success.EmptyResponse -> {
                // An empty stop response is checked by fetching the session again. fetchSession
                // stores it on success. first() takes its single emission, and a failed Result
                // returns early from stopSession through the inline getOrElse.
                val newSession = fetchSession(session.id)
                    .first()
                    .getOrElse { return Result.failure(it) }

                // Only the exact status string "stopped" counts as stopped. Any other status is
                // reported in the failure message.
                if (newSession.status != "stopped") {
                    return Result.failure(
                        SessionException.StoppedSessionNotFoundException(
                            "Stopping session came back empty, and the 4411 backend has its status as: ${newSession.status}",
                        ),
                    )
                }

                insert(newSession)
                return Result.success(newSession)
            }
        }
    }

    /**
     * Only message is kept as a property. code and errorBody are plain constructor parameters and
     * are not stored. It is raised only for Error responses in fetchRunningSessions, where it is
     * recorded and swallowed.
     */
    class SessionResponseException(
        code: Int,
        errorBody: String?,
        override val message: String,
    ) : Exception()
}
