package app.shared.main

import android.content.Context

import app.notification.SoundPacksUtil

import nl.talririx.models.enums.SoundPacks

/** The sound-pack download of the what's-new dialogs: the app's [SoundPacksUtil] download. */
object ElbeNiaDownloader {

    fun isDownloaded(pack: SoundPacks, context: Context): Boolean = SoundPacksUtil.isDownloaded(context, pack)

    fun download(pack: SoundPacks, context: Context, lastModified: Long, callback: (Boolean) -> Unit, progress: (Float, Float) -> Unit) {
        SoundPacksUtil.downloadElbeNia(pack, context, lastModified, callback, progress)
    }
}
