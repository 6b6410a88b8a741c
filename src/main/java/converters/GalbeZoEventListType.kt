package converters

import com.google.gson.reflect.TypeToken
import nl.talririx.triphistory.domain.model.GalbeZoEvent

/**
 * Need to simulate creating a generic type object, so JSON can convert to a List<GalbeZoEvent> List
 */
internal class GalbeZoEventListType : TypeToken<List<GalbeZoEvent>>()
