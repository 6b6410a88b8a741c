/*
 * Abstract base that holds the MapItem payload shared by all map objects.
 */
package nl.talririx.fmcore.models.data.map.objects

import app.map.marker.MapItem

abstract class FMMapObject(open val payload: MapItem)
