/*
 * Unrelated helpers with no shared state: an argument check, SSH public key encoding through
 * Bouncy Castle, padding of short string lists, and a display label for a saved destination.
 */
package app.ui2

import android.content.Context
import java.io.ByteArrayOutputStream
import nl.talririx.R
import org.bouncycastle.crypto.util.OpenSSHPublicKeyUtil
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination

fun checkParallelism(parallelism: Int) {
    // Zero or a negative value throws IllegalArgumentException with this message.
    require(parallelism > 0) {
        "Expected positive parallelism level, but got $parallelism"
    }
}

fun org.bouncycastle.crypto.params.AsymmetricKeyParameter?.toSshKeyBytes(): ByteArray =
    OpenSSHPublicKeyUtil.encodePublicKey(requireNotNull(this) { "cipherParameters was null." })

/**
 * Reads an SSH public key blob (ssh-ed25519, ssh-rsa, ssh-dss or ecdsa-sha2-*); anything else, or
 * bytes left after the key, throws IllegalArgumentException.
 */
fun parseSshKey(bytes: ByteArray): org.bouncycastle.crypto.params.AsymmetricKeyParameter =
    OpenSSHPublicKeyUtil.parsePublicKey(bytes)

fun List<String>.toPaddedStringArray(): Array<String> {
    // Pads to at least three entries with "0", so ["5"] becomes ["5","0","0"]; lists of three or
    // more come back unchanged.
    val bataStreamArray = when (this.size) {
        0 -> this.toMutableList().apply {
            add("0")
            add("0")
            add("0")
        }.toTypedArray()

        1 -> this.toMutableList().apply {
            add("0")
            add("0")
        }.toTypedArray()

        2 -> this.toMutableList().apply {
            add("0")
        }.toTypedArray()

        else -> this.toTypedArray()
    }
    return bataStreamArray
}

fun Destination.getDestinationLabel(c: Context): String {
    // Home and work groups get localized names; any other group shows the stored location name.
    return if (destinationGroupEnum == DestinationGroup.HOME.databaseEnum) {
        c.getString(R.string.common_home)
    } else if (destinationGroupEnum == DestinationGroup.WORK.databaseEnum) {
        c.getString(R.string.common_work)
    } else {
        locationName
    }
}
