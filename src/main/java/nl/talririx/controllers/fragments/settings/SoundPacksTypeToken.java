/*
 * Gson TypeToken that captures the generic type ArrayList<SoundPacks>, so Gson can read back a
 * list of sound packs.
 */
package nl.talririx.controllers.fragments.settings;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nl.talririx.models.enums.SoundPacks;

public final class SoundPacksTypeToken extends TypeToken<ArrayList<SoundPacks>> {
}
