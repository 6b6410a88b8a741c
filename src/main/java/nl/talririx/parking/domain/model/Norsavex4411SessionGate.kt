/*
 * Parcelable data holder for a single name, so it can be passed through Android bundles and
 * intents.
 */
package nl.talririx.parking.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Norsavex4411SessionGate(val name: String) : Parcelable
