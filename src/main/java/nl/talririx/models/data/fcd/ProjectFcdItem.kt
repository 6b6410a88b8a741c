package nl.talririx.models.data.fcd

import android.content.Context
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.prefs.PreferenceValue
import app.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.talririx.models.data.preferences.AppPreference
import org.json.JSONObject
import java.util.UUID

/**
 * A class that holds FCD (Floating Car Data) for a particular
 * project.
 */
class ProjectFcdItem(jsonObject: JSONObject) {

    /** The project name. */
    var projectName: String = ""
        private set

    /** Interval. */
    var interval: Int = 0
        private set

    /** Whether this project item should be counted. */
    var shouldCount = false
        private set

    /** Whether matrix signs should be included. */
    var shouldAddMatrix: Boolean = false
        private set

    /** A set of GeoHashes. */
    var geoHashes = mutableSetOf<String>()
        private set

    /** Project is assigned a constant ID. This will be a prefix. */
    var idPrefix: String? = null

    // region CONSTANT VARIABLES

    companion object {
        /**
         * Name of the traffic enterprise project.
         *
         * All generated Traffic Enterprise IDs start with "VRO" (Verkeersonderneming).
         */
        private const val TRAFFIC_ENTERPRISE = "Verkeersonderneming"

        /** Every found FCD project should have a constant id. */
        private val PREF_CONSTANT_IDS =
            PreferenceValue<HashMap<String, String>>("pref_constant_project_id", hashMapOf())
    }

    // endregion

    init {
        // NAME, INT and GEOHASHES are required, because getString, getInt and getJSONArray throw
        // JSONException when the key is missing.
        projectName = jsonObject.getString("NAME")
        interval = jsonObject.getInt("INT")
        // COUNT and INCLUDE_MATRIX_SIGNS are optional and default to false when absent.
        shouldCount = jsonObject.has("COUNT") && jsonObject.getBoolean("COUNT")
        shouldAddMatrix = jsonObject.has("INCLUDE_MATRIX_SIGNS") && jsonObject.getBoolean("INCLUDE_MATRIX_SIGNS")

        geoHashes = mutableSetOf()
        // Stays null when FIXED_ID_PREFIX is absent, which makes hasConstantId return false.
        idPrefix = if (jsonObject.has("FIXED_ID_PREFIX")) jsonObject.getString("FIXED_ID_PREFIX") else null

        // Add all GeoHashes:
        geoHashes = mutableSetOf()

        val geohashJson = jsonObject.getJSONArray("GEOHASHES")
        // Duplicate GeoHashes collapse into one entry, so geoHashes.size can be smaller than the
        // array length.
        for (i in 0 until geohashJson.length()) {
            val project = geohashJson.getString(i)
            geoHashes.add(project)
        }
    }

    // region OVERRIDE METHODS

    /**
     * Two [ProjectFcdItem]'s are compared on name, interval and GeoHash count. This makes sure that the references do not matter.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is ProjectFcdItem && other.projectName == this.projectName &&
            other.interval == this.interval && other.geoHashes.size == this.geoHashes.size

    /**
     * Equality uses the same fields as this hash, so items with the same name, interval and GeoHash
     * count are equal and hash alike.
     */
    override fun hashCode(): Int = projectName.hashCode() xor interval xor geoHashes.size

    /** Just a simple ToString for debugging. */
    override fun toString(): String =
        "$projectName, $interval, ${geoHashes.size} GeoHashes."

    // endregion

    // region PUBLIC METHODS

    /**
     * Every found FCD project should have a constant id. It is created and stored the first
     * time this method is called for the project.
     *
     * The [TRAFFIC_ENTERPRISE] project gets a stored ID starting with "VRO-", which is
     * regenerated only when the stored one is missing or invalid.
     */
    fun getConstantId(context: Context): String =
        when (projectName) {
            TRAFFIC_ENTERPRISE -> {
                // We've created this ID, so we only want to set it once for the entire Enterprise:
                var trafficEnterpriseId = AppPrefs.trafficEnterpriseUuid.getString(context)
                // A missing or invalid stored ID is replaced and saved, so later calls reuse the
                // same "VRO-" value.
                if (trafficEnterpriseId == null || !StringUtils.isValid(trafficEnterpriseId)) {
                    val newUuid = UUID.randomUUID().toString()
                    trafficEnterpriseId = "VRO-$newUuid".apply {
                        AppPrefs.trafficEnterpriseUuid.putString(context, this)
                    }
                }
                trafficEnterpriseId
            }
            else ->
                /**
                 * Return the constant ID and make sure the [PREF_CONSTANT_IDS] gets
                 * updated with the right values.
                 */
                with(PREF_CONSTANT_IDS) {
                    // Reads the whole project-to-ID map from default preferences. A null parse
                    // result falls back to an empty map.
                    val constantIds: HashMap<String, String> =
                        Gson().fromJson<HashMap<String, String>>(
                            PreferenceManager.getDefaultSharedPreferences(context)
                                .getString(key, Gson().toJson(defaultValue)),
                            // This is required to force Gson NOT to use LinkedTreeMap.
                            TypeToken.getParameterized(
                                HashMap::class.java,
                                String::class.java,
                                String::class.java
                            ).type
                        ) ?: hashMapOf()

                    val id: String

                    // If we already have an ID, use this and we've got an ID:
                    if (!constantIds[projectName].isNullOrEmpty()) {
                        id = constantIds[projectName]!!
                    } else {
                        // The ID is the prefix followed by a random UUID.
                        id = idPrefix + UUID.randomUUID().toString()
                        constantIds[projectName] = id

                        // The write is skipped when the serialized map already matches the stored
                        // JSON.
                        if (PreferenceManager.getDefaultSharedPreferences(context).getString(
                                key,
                                Gson().toJson(defaultValue)
                            ) != Gson().toJson(constantIds)
                        ) {
                            putString(context, Gson().toJson(constantIds))
                        }
                    }

                    id
                }
        }

    /**
     * Returns the stored trip count of this project, plus one.
     */
    fun getTripCount(context: Context): Int =
        app.notification.AppPrefs.getIntPref(
            context,
            // Memorize this per project
            AppPreference("fcdproj-$projectName", 0),
            null
        ) + 1

    /**
     * True if this project is assigned a constant ID prefix.
     */
    fun hasConstantId() = this.idPrefix != null

    // endregion

}
