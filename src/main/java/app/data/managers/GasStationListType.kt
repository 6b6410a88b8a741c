/*
 * Captures the generic List<GasStation> type so Gson can deserialize station lists.
 */
package app.data.managers

import com.google.gson.reflect.TypeToken
import nl.talririx.fmcore.models.data.GasStation

class GasStationListType : TypeToken<List<GasStation>>()
