package app.shared.ui.dialogs.whatsnew

import com.google.gson.reflect.TypeToken

import nl.talririx.models.enums.SoundPacks

/** Gson types of the sound-pack settings the what's-new download dialog reads. */
class MapTypeToken : TypeToken<HashMap<String, Long>>()

class MapTypeToken2 : TypeToken<HashMap<String, Long>>()

class ListTypeToken : TypeToken<ArrayList<SoundPacks>>()
