package app.ui2

import android.content.Context
import java.io.ByteArrayOutputStream
import n40.b0_2
import n40.d0_2
import n40.h1_2
import n40.p_2
import n40.r_2
import n40.z_2
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Zero or negative values throw IllegalArgumentException.
 */
fun checkParallelism(parallelism: Int) {
    require(parallelism > 0) {
        "Expected positive parallelism level, but got $parallelism"
    }
}

/**
 * Builds an SSH public key blob: the key type name followed by its fields in wire order. A null
 * receiver or any unlisted parameter type throws IllegalArgumentException.
 */
fun org.bouncycastle.crypto.params.AsymmetricKeyParameter?.toSshKeyBytes(): ByteArray {
    val keyParameters = requireNotNull(this) { "cipherParameters was null." }
    return when (keyParameters) {
        is h1_2 -> {
            require(!keyParameters.a) { "RSAKeyParamaters was for encryption" }
            val builder = hn.a_2()
            builder.f(org.bouncycastle.util.Strings.toByteArray("ssh-rsa"))
            builder.e(keyParameters.c)
            builder.e(keyParameters.b)
            (builder.a as ByteArrayOutputStream).toByteArray()
        }

        is b0_2 -> {
            val builder = hn.a_2()
            val curveNames = s40.g.a
            val params = keyParameters.b_4
            val curveName: String? =
                if (params is z_2) {
                    curveNames[params.g]
                } else {
                    // curve -> curve id -> ssh curve name
                    val nsaId = s40.g.d_3[params.a]
                    s40.g.c[nsaId]
                }
            // Fails when the curve has no SSH name, whether looked up directly or through its
            // curve id.
            requireNotNull(curveName) { "unable to derive ssh curve name for " + params.a.javaClass.name }

            builder.f(org.bouncycastle.util.Strings.toByteArray("ecdsa-sha2-$curveName"))
            builder.f(org.bouncycastle.util.Strings.toByteArray(curveName))
            builder.f(keyParameters.c.h(false))
            (builder.a as ByteArrayOutputStream).toByteArray()
        }

        is r_2 -> {
            val builder = hn.a_2()
            builder.f(org.bouncycastle.util.Strings.toByteArray("ssh-dss"))
            val params = keyParameters.b
            builder.e(params.c)
            builder.e(params.b)
            builder.e(params.a)
            builder.e(keyParameters.c)
            (builder.a as ByteArrayOutputStream).toByteArray()
        }

        is d0_2 -> {
            val builder = hn.a_2()
            builder.f(org.bouncycastle.util.Strings.toByteArray("ssh-ed25519"))
            builder.f(j60.a_2.b(keyParameters.b))
            (builder.a as ByteArrayOutputStream).toByteArray()
        }

        else -> throw IllegalArgumentException("unable to convert ${keyParameters::class.java.name} to private key")
    }
}

fun parseSshKey(bytes: ByteArray): org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    val input = s40.f(bytes)

    // The type name comes first; each branch must then read exactly its own fields, in order.
    val type = org.bouncycastle.util.Strings.fromByteArray(input.b())
    val key: org.bouncycastle.crypto.params.AsymmetricKeyParameter? = when (type) {
        "ssh-ed25519" -> {
            val publicKey = input.b()
            // Ed25519 public keys are always 32 bytes; any other length is rejected.
            check(publicKey.size == 32) { "public key value of wrong length" }
            d0_2(publicKey, 0)
        }

        "ssh-rsa" -> {
            // The ssh-rsa blob carries e before n, so they are read in that order and passed on as
            // n, e.
            val e = input.a()
            val n = input.a()
            h1_2(false, n, e)
        }

        "ssh-dss" -> {
            val p = input.a()
            val q = input.a()
            val g = input.a()
            val y = input.a()
            r_2(y, p_2(p, q, g))
        }

        else -> if (type.startsWith("ecdsa")) {
            val curveName = org.bouncycastle.util.Strings.fromByteArray(input.b())

            val curveOid = s40.g.b[curveName]

            val domain = r30.c.e(curveOid)
                ?: throw IllegalStateException("unable to find curve for $type using curve name $curveName")

            val keyBytes = input.b()
            val q = domain.b_4.g(keyBytes)

            b0_2(q, z_2(curveOid, domain))
        } else {
            // Unknown type names give null, which the requireNotNull below turns into an
            // IllegalArgumentException.
            null
        }
    }

    requireNotNull(key) { "unable to parse key" }
    // Every byte must be consumed; bytes left after the key fields are rejected as trailing data.
    require(input.b >= bytes.size) {
        "decoded key has trailing data"
    }

    return key
}

/**
 * Pads with "0" to at least three entries, e.g. ["5"] becomes ["5", "0", "0"]; lists of three or
 * more are returned unchanged.
 */
fun List<String>.toPaddedStringArray(): Array<String> {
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
    // Home and work destinations show a localized label instead of their stored name.
    return if (destinationGroupEnum == DestinationGroup.HOME.databaseEnum) {
        c.getString(R.string.common_home)
    } else if (destinationGroupEnum == DestinationGroup.WORK.databaseEnum) {
        c.getString(R.string.common_work)
    } else {
        locationName
    }
}
