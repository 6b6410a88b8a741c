/*
 * Contract for a warning record, implemented by EarlyWarningNotification: mutable fields for type,
 * position, motion, distances, colours and texts, plus a localised notification title.
 */
package nl.talririx.earlywarning.model

import android.content.Context

interface IEarlyWarningNotification {
    var type: EarlyWarningTypeEnum
    var code: String?
    var name: String?
    var description: String?
    var distance: Double
    var latitude: Double
    var longitude: Double
    var heading: Float
    var speed: Double
    var maxDistance: Double
    var startColor: Int
    var endColor: Int
    var timestamp: Int
    var freetext: String?
    var title: String?
    fun getNotificationTitle(context: Context): String
}
