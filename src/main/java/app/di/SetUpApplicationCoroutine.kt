package app.di

import app.notification.PreferenceKeys
import app.notification.StringParser
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import nl.talririx.TalririxApplication

suspend fun setUpApplicationCoroutine(application: TalririxApplication) {
    TalririxApplication.initInsider(application)
    // The advertising id that the location-based messages' check and links send (LBAConfigImpl),
    // from Play services; it is kept for a start on which they do not answer.
    runCatching { AdvertisingIdClient.getAdvertisingIdInfo(application).id }.getOrNull()?.let {
        StringParser.lastInput = it
        PreferenceKeys.advertisingIdNew.put(application, it)
    }
}
