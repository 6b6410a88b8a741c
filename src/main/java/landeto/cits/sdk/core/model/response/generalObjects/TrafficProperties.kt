/*
 * Builds a traffic-measurement model from a JSON object. Each key that is present is copied into
 * its nullable field, and absent keys leave the field null. Integer keys are read with getInt, so
 * a value that can't be read as an int throws JSONException out of the constructor. The
 * "evolution" key is mapped through Evolution.parseFromInt, and the "relSectionDistributions" key
 * is parsed as a nested RelSectionDistribution.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONException
import org.json.JSONObject

class TrafficProperties @Throws(JSONException::class)
constructor(root: JSONObject) {

    var optimal: Int? = null
    var actual: Int? = null
    var advised: Int? = null
    var maxAllowed: Int? = null
    var delay: Int? = null
    var evolution: Evolution? = null
    var length: Int? = null
    var speed: Int? = null
    var relSectionDistributions: RelSectionDistribution? = null
    var los: Int? = null

    init {

        // has() is also true for a key holding JSON null, and getInt then throws for that key.
        if (root.has("optimal")) {
            optimal = root.getInt("optimal")
        }

        if (root.has("actual")) {
            actual = root.getInt("actual")
        }

        if (root.has("advised")) {
            advised = root.getInt("advised")
        }

        if (root.has("maxAllowed")) {
            maxAllowed = root.getInt("maxAllowed")
        }

        if (root.has("delay")) {
            delay = root.getInt("delay")
        }

        if (root.has("evolution")) {
            evolution = Evolution.parseFromInt(root.getInt("evolution"))
        }

        if (root.has("length")) {
            length = root.getInt("length")
        }
        if (root.has("speed")) {
            speed = root.getInt("speed")
        }

        if (root.has("relSectionDistributions")) {
            // This throws if the value is present but is not an object.
            val relSectionDistributionsJson = root.getJSONObject("relSectionDistributions")
            relSectionDistributions = RelSectionDistribution(relSectionDistributionsJson)
        }

        if (root.has("los")) {
            los = root.getInt("los")
        }

    }
}
