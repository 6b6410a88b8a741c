/*
 * Builds JSON request bodies for company operations. Each builder returns a fresh JSONObject
 * tagged with a "type" from CompanyModuleMessageType, plus the invite codes, company IDs or
 * reference code passed in. No state is shared between the builders, so they can be called in any
 * order. List inputs are copied element by element into a JSONArray, which keeps their order and
 * duplicates.
 */
package landeto.cits.sdk.core.model.request.fleet.company

import landeto.cits.sdk.core.model.enums.CompanyModuleMessageType
import org.json.JSONArray
import org.json.JSONObject

internal object CompanyModuleRequests {
  fun checkInviteCodeRequest(inviteCode: String): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.CHECK_INVITE_CODE.type)
      put("inviteCode", inviteCode)
    }
  }

  /**
   * An empty list still yields an "inviteCodes" key holding an empty array rather than a missing
   * key.
   */
  fun companiesInfoRequest(inviteCodes: List<String>): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.GET_COMPANIES.type)
      put("inviteCodes", JSONArray().apply {
        inviteCodes.forEach { inviteCode ->
          put(inviteCode)
        }
      })
    }
  }

  fun companyInfoRequest(inviteCode: String): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.GET_COMPANY.type)
      put("inviteCode", inviteCode)
    }
  }

  /**
   * IDs arrive as varargs, so companyListRequest("a", "b") gives "companyIds": ["a","b"], and a
   * call with no arguments gives an empty array.
   */
  fun companyListRequest(vararg companyId: String): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.COMPANY_LIST.type)
      put("companyIds", JSONArray().apply {
        companyId.forEach { id ->
          put(id)
        }
      })
    }
  }

  fun connectCompaniesRequest(inviteCodes: List<String>): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.CONNECT_COMPANY.type)
      put("inviteCodes", JSONArray().apply {
        inviteCodes.forEach { inviteCode ->
          put(inviteCode)
        }
      })
    }
  }

  /**
   * Takes a single invite code, not a list, and sends the reference under the key "refCode".
   */
  fun connectCompanyIncludingRefCodeRequest(inviteCode: String, referenceCode: String): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.CONNECT_COMPANY_REF_CODE.type)
      put("inviteCode", inviteCode)
      put("refCode", referenceCode)
    }
  }

  fun disconnectCompaniesRequest(companyIds: List<String>): JSONObject {
    return JSONObject().apply {
      put("type", CompanyModuleMessageType.DISCONNECT_COMPANY.type)
      put("companyIds", JSONArray().apply {
        companyIds.forEach { companyId ->
          put(companyId)
        }
      })
    }
  }
}
