/*
 * Sends company-related requests over the web socket and turns the server's replies into listener
 * callbacks. Each request method builds a payload with CompanyModuleRequests and passes it to the
 * socket manager, tagged with the COMPANY proxy module. Inbound text enters through
 * unwrapCompanyModuleMessage and is unwrapped to JSON. It is then split on its success flag and
 * dispatched by its numeric type to one parser per message kind, which either calls the matching
 * listener method or reports a parse error. The only shared mutable state is the listener, which
 * callers set and destroy clears, and a main-thread handler that holds the company-info timeout.
 */
package landeto.cits.sdk.core.manager

import android.os.Handler
import android.os.Looper

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.CompanyMessageListener
import landeto.cits.sdk.core.model.enums.CompanyModuleMessageType
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.fleet.company.CompanyModuleRequests
import landeto.cits.sdk.core.model.response.fleet.company.CheckInviteCodeMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompaniesInfoMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnectIncludingRefCodeMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompanyConnectMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompanyErrorMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompanyInfoMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompanyListMessage
import landeto.cits.sdk.core.model.response.fleet.company.CompanyModuleMessage
import landeto.cits.sdk.core.model.response.fleet.company.ForceDisconnectCompanyMessage
import landeto.cits.sdk.core.model.response.fleet.company.SuggestedCompanyMessage
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil

import org.json.JSONObject

internal class CompanyModuleManager(private val webSocketManager: CITSWebSocketManager) {

    /**
     * Every callback goes through a safe call, so while this is null (before it is set or after
     * destroy), results and errors are dropped without notice.
     */
    var companyMessageListener: CompanyMessageListener? = null

    /**
     * Bound to the main looper, so timeout callbacks run on the main thread;
     * handleCompanyInfoResponse clears every pending callback on this handler, not only the most
     * recent one.
     */
    private var timeOutHandler = Handler(Looper.getMainLooper())

    /**
     * Only the listener is dropped; the socket manager and any timeout still pending on the
     * handler are left as they are.
     */
    fun destroy() {
        companyMessageListener = null
    }

    /**
     * Checks if invite code belongs to a company
     */
    fun requestCheckInviteCode(inviteCode: String) {
        val message = CompanyModuleRequests.checkInviteCodeRequest(
            inviteCode = inviteCode
        )
        // Unlike every other request here, this one passes false as the last flag to sendMessage.
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, false)
    }

    /**
     * Get companies info
     */
    fun requestCompaniesInfo(inviteCodes: List<String>) {
        val message = CompanyModuleRequests.companiesInfoRequest(inviteCodes = inviteCodes)
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, true)
    }

    /**
     * Get company info
     */
    fun requestCompanyInfo(inviteCode: String) {
        val message = CompanyModuleRequests.companyInfoRequest(
            inviteCode = inviteCode
        )
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, true)

        // Create a timeout error
        val timeoutSeconds = 10L
        // Schedules a fallback after 1000 * 10 = 10000 ms; a successfully parsed reply to any
        // company-info request cancels it, otherwise it runs through the same handler as a real
        // reply.
        timeOutHandler.postDelayed(
            {
                // This text is not server JSON, so what the listener sees depends on fromMessage;
                // if that yields null, onErrorResponse gets the GET_COMPANY code and this text
                // wrapped by messageParseError.
                handleCompanyInfoResponse("timeout - no response after $timeoutSeconds seconds")
            }, 1000 * timeoutSeconds
        )
    }

    /**
     * Get company list
     */
    fun requestCompanyList(vararg companyId: String) {
        // The ids are spread back into a vararg call, so calling with no ids still sends a
        // request.
        val message = CompanyModuleRequests.companyListRequest(*companyId)
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, true)
    }

    /**
     * Connect company
     */
    fun requestConnectCompanies(inviteCodes: List<String>) {
        val message = CompanyModuleRequests.connectCompaniesRequest(inviteCodes)
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, true)
    }

    /**
     * Connect company including reference code
     */
    fun requestConnectCompanyIncludingRefCode(inviteCode: String, referenceCode: String) {
        val message = CompanyModuleRequests.connectCompanyIncludingRefCodeRequest(
            inviteCode = inviteCode,
            referenceCode = referenceCode
        )
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, true)
    }

    /**
     * Disconnect company
     */
    fun requestDisconnectCompanies(companyIds: List<String>) {
        val message = CompanyModuleRequests.disconnectCompaniesRequest(companyIds)
        webSocketManager.sendMessage(message, OBUProxyModule.COMPANY, false, true)
    }

    /*
     * MESSAGES RECEIVED FROM THE SERVER
     */

    fun unwrapCompanyModuleMessage(message: String) {
        val jsonMessage = OBUProxyWrapperUtil.unwrapAsJSONObject(message)
        // A null result from unwrapping ends processing here: only a log line is written and no
        // listener method is called.
        if (jsonMessage != null) {
            handleCompanyMessage(jsonMessage)
        } else {
            CITSLogger.logError(TAG, "Error unwrapping Company Module (400) message")
        }
    }

    /**
     * Handle company messages from server
     */
    private fun handleCompanyMessage(message: JSONObject) {
        // Messages without the success key are ignored silently; getBoolean throws JSONException
        // if the value cannot be read as a boolean.
        if (message.has(SUCCESS)) {
            if (message.getBoolean(SUCCESS)) {
                handleSuccessfulMessage(message)
            } else {
                handleErrorMessage(message)
            }
        }
    }

    private fun handleSuccessfulMessage(message: JSONObject) {
        if (message.has(TYPE)) {
            // getInt throws JSONException for a non-numeric type; a number that fromInt maps to no
            // entry gives null, which reaches the else branch, like any type not listed below.
            val type: CompanyModuleMessageType? = CompanyModuleMessageType.fromInt(message.getInt(TYPE))
            when (type) {
                // Each branch re-serialises the JSONObject with toString so the typed parser works
                // from text.
                CompanyModuleMessageType.COMPANY_LIST -> handleCompanyListResponse(message.toString())
                CompanyModuleMessageType.GET_COMPANY -> handleCompanyInfoResponse(message.toString())
                CompanyModuleMessageType.GET_COMPANIES -> handleCompaniesInfoResponse(message.toString())
                CompanyModuleMessageType.CONNECT_COMPANY -> handleConnectCompanyResponse(message.toString())
                CompanyModuleMessageType.DISCONNECT_COMPANY -> handleDisconnectCompanyResponse(message.toString())
                CompanyModuleMessageType.SUGGESTED_COMPANY -> handleSuggestedCompanyMessage(message.toString())
                CompanyModuleMessageType.FORCE_DISCONNECT_COMPANY -> handleForceDisconnectCompanyMessage(message.toString())
                CompanyModuleMessageType.CHECK_INVITE_CODE -> handleCheckInviteCodeCompanyMessage(message.toString())
                CompanyModuleMessageType.CONNECT_COMPANY_REF_CODE -> handleConnectCompanyResponseIncludingRefCode(message.toString())
                else -> companyMessageListener?.onUnknownMessageType()
            }
        } else {
            CITSLogger.logError(TAG, "Error, could not get `type` value from message")
        }
    }

    /**
     * All handlers share the let/elvis pattern seen here: a non-null parse result goes to the
     * success callback, and a null one reports the type code with the raw JSON. The elvis side
     * also runs when the listener is null, because the safe call inside let then returns null;
     * this is harmless only because that side uses a safe call too, so anything else placed there
     * would run in that case.
     */
    private fun handleConnectCompanyResponse(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, CompanyConnectMessage::class) as CompanyConnectMessage?
        response?.let {
            companyMessageListener?.onConnectCompaniesResponseReceived(it.connections)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.CONNECT_COMPANY.type,
            messageParseError(json)
        )
    }

    private fun handleConnectCompanyResponseIncludingRefCode(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(
                json,
                CompanyConnectIncludingRefCodeMessage::class
            ) as CompanyConnectIncludingRefCodeMessage?
        response?.let {
            companyMessageListener?.onConnectCompanyResponseReceivedIncludingRefCode(it.connection)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.CONNECT_COMPANY_REF_CODE.type,
            messageParseError(json)
        )
    }

    private fun handleSuggestedCompanyMessage(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, SuggestedCompanyMessage::class) as SuggestedCompanyMessage?
        response?.let {
            companyMessageListener?.onSuggestedCompanyReceived(it.company, it.inviteCode)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.SUGGESTED_COMPANY.type,
            messageParseError(json)
        )
    }

    private fun handleForceDisconnectCompanyMessage(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, ForceDisconnectCompanyMessage::class) as ForceDisconnectCompanyMessage?
        response?.let {
            companyMessageListener?.onForceDisconnectCompanyReceived(it.companyId)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.FORCE_DISCONNECT_COMPANY.type,
            messageParseError(json)
        )
    }

    /**
     * Parsed with the same class as connect replies, so a disconnect reply also delivers a
     * connections list.
     */
    private fun handleDisconnectCompanyResponse(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, CompanyConnectMessage::class) as CompanyConnectMessage?
        response?.let {
            companyMessageListener?.onDisconnectCompaniesResponseReceived(it.connections)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.DISCONNECT_COMPANY.type,
            messageParseError(json)
        )
    }

    private fun handleCheckInviteCodeCompanyMessage(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, CheckInviteCodeMessage::class) as CheckInviteCodeMessage?
        response?.let {
            companyMessageListener?.onCheckInviteCodeResponse(it.status, it.message)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.CHECK_INVITE_CODE.type,
            messageParseError(json)
        )
    }

    private fun handleCompaniesInfoResponse(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, CompaniesInfoMessage::class) as CompaniesInfoMessage?
        response?.let {
            companyMessageListener?.onGetCompaniesResponseReceived(it.companies)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.GET_COMPANIES.type,
            messageParseError(json)
        )
    }

    /**
     * Serves both real GET_COMPANY replies and the timeout fallback; only a successful parse
     * cancels pending timeouts, so a reply that fails to parse leaves the timer running.
     */
    private fun handleCompanyInfoResponse(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, CompanyInfoMessage::class) as CompanyInfoMessage?
        response?.let {
            // Remove timeout error
            timeOutHandler.removeCallbacksAndMessages(null)
            companyMessageListener?.onGetCompanyResponseReceived(it.company, it.inviteCode)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.GET_COMPANY.type,
            messageParseError(json)
        )
    }

    private fun handleCompanyListResponse(json: String) {
        val response =
            CompanyModuleMessage.fromMessage(json, CompanyListMessage::class) as CompanyListMessage?
        response?.let {
            companyMessageListener?.onGetCompanyListResponseReceived(it.companies)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.COMPANY_LIST.type,
            messageParseError(json)
        )
    }

    /**
     * Error replies carry their own type code and text. If even the error body cannot be parsed,
     * the code is ERROR and the text is built from null, giving Message: "null" could not be
     * parsed.
     */
    private fun handleErrorMessage(message: JSONObject) {
        val response =
            CompanyModuleMessage.fromMessage(message.toString(), CompanyErrorMessage::class) as CompanyErrorMessage?
        response?.let {
            companyMessageListener?.onErrorResponse(it.type, it.message)
        } ?: companyMessageListener?.onErrorResponse(
            CompanyModuleMessageType.ERROR.type,
            messageParseError(null)
        )
    }

    companion object {
        /**
         * Key names read from the unwrapped JSON in handleCompanyMessage and
         * handleSuccessfulMessage.
         */
        const val SUCCESS = "success"
        const val TYPE = "type"
        const val TAG = "CompanyModuleManager"
        /**
         * Example: messageParseError("{}") yields "Message:", a newline, then {} in quotes,
         * another newline and "could not be parsed."
         */
        fun messageParseError(message: String?) =
            "Message:\n \"$message\" \ncould not be parsed."
    }
}
