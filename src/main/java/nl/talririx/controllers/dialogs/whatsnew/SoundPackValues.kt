package nl.talririx.controllers.dialogs.whatsnew

import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.models.enums.SoundPacks

/** The pack's values as the what's-new sound-pack dialogs read them. */
val SoundPacks.promotionSound: SoundFiles? get() = getPromotionSound()

val SoundFiles.sound: String get() = fileName
