package elbenia

import android.content.Context
import nl.talririx.models.data.elbenia.ElbeNia
import nl.talririx.models.enums.SoundPacks

/** The sound packs, each reading its files from its own folder; [granted]: given to the user without a purchase. */
class JeBroerElbeNia(context: Context, val granted: Boolean) : ElbeNia(context, SoundPacks.JE_BROER)

class BraboElbeNia(context: Context, val granted: Boolean) : ElbeNia(context, SoundPacks.BRABO)

class OlavMolElbeNia(context: Context, val granted: Boolean) : ElbeNia(context, SoundPacks.OLAV_MOL)

class EnzoKnolElbeNia(context: Context, val granted: Boolean) : ElbeNia(context, SoundPacks.ENZO_KNOL)
