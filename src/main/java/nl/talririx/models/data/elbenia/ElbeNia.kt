package nl.talririx.models.data.elbenia

import android.content.Context
import logging2.AppLogger
import nl.talririx.models.enums.SoundPacks
import org.json.JSONObject
import java.io.File

open class ElbeNia(private val context: Context, private val elbeNia: SoundPacks) {

    private var soundMapping : HashMap<String, String>? = null

    /**
     * Reads the mapping json file and stores it into the soundMapping
     */
    private fun getSoundMapping(): HashMap<String, String>? {
        // A successful load is cached for this instance; after a failed load the field stays null,
        // so the next call reads the file again.
        if(soundMapping == null) {
            try {
                val infoPath = context.filesDir.toString() + File.separator + elbeNia.getFolderName() + File.separator + INFO_JSON_FILE
                val infoFile = File(infoPath)
                val mappingAsString = infoFile.readText()
                val infoFileJson = JSONObject(mappingAsString)
                // Read mapping JSON into HashMap
                val tempMap = HashMap<String,String>()
                infoFileJson.keys().forEach { it ->
                    tempMap[it] = infoFileJson.getString(it)
                }
                this.soundMapping = tempMap
            } catch (exception: Exception) {
                AppLogger.reportException("[ElbeNia] Unable to load mapping info.json. $exception", null)
                this.soundMapping = null
            }
        }
        return soundMapping
    }

    /**
     * Get actual file path for selected elbenia and target sound
     * @param elbeNiaSound Sound name to look up in the mapping
     * @return returns the file path for the elbenia or null if there is no mapping available
     */
    fun getElbeNiaFileName(elbeNiaSound: String?): String? {
        val tempSoundMapping = getSoundMapping()
        if(tempSoundMapping != null) {
            // A sound name absent from the mapping gives null.
            val targetFile = tempSoundMapping[elbeNiaSound]
            if(targetFile != null) {
                // Values in info.json are file names relative to the pack folder; whether that
                // file exists is not checked.
                return context.filesDir.toString() + File.separator + elbeNia.getFolderName() + File.separator + targetFile
            } else {
                return null
            }
        } else {
            return null
        }
    }

    companion object {
        /**
         * Filename of the elbenia mapping file
         */
        private const val INFO_JSON_FILE = "info.json"
    }
}
