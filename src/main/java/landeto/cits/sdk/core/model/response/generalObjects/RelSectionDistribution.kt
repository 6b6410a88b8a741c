/*
 * Reads how a section is split: the splitOn text plus a list of Section entries built from the
 * distribution array.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class RelSectionDistribution(root: JSONObject) {

    var splitOn: String = ""
    var distribution: ArrayList<Section> = ArrayList()

    init {
        splitOn = root.optString("splitOn")
        val distributionJson = root.optJSONArray("distribution")
        val distributions = ArrayList<Section>()
        // A missing or non-array distribution leaves an empty list rather than null.
        if (distributionJson != null) {
            for (i in 0 until distributionJson.length()) {
                // getJSONObject throws if an element is not an object.
                val distribution = distributionJson.getJSONObject(i)
                distributions.add(Section(distribution))
            }
        }
        distribution = distributions
    }

}
