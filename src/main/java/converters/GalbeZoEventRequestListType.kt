package converters

import com.google.gson.reflect.TypeToken
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest

/**
 * Need to simulate creating a generic type object, so JSON can convert to a List<GalbeZoEventRequest> List
 */
class GalbeZoEventRequestListType : TypeToken<List<GalbeZoEventRequest>>()
