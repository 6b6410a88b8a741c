package app.tls

import app.net.canonicalizeHost
import okio.utf8Size
import thread.HexUtil
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

internal object HostnameMatcher : HostnameVerifier {
    /**
     * Type 2 is a DNS name and 7 an IP address. A certificate whose extension cannot be parsed
     * yields an empty list.
     */
    private fun getSubjectAltNames(type: Int, cert: X509Certificate): List<String> {
        try {
            val subjectAltNames = cert.subjectAlternativeNames ?: return emptyList()
            val result = ArrayList<String>()
            for (subjectAltName in subjectAltNames) {
                if (subjectAltName != null && subjectAltName.size >= 2 && subjectAltName[0] == type) {
                    val name = subjectAltName[1] ?: continue
                    result.add(name as String)
                }
            }
            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    /**
     * Returns true if the certificate's subject alternative names match the host
     *
     * @param host target host name
     * @param cert X509 certificate
     */
    fun verifyHostname(host: String, cert: X509Certificate): Boolean {
        // IP address
        if (HexUtil.ipv6Matcher.isIpv6Literal(host)) {
            // Both sides are canonicalized, so different spellings of the same address compare
            // equal.
            val canonicalHost = host.canonicalizeHost()
            for (altName in getSubjectAltNames(7, cert)) {
                if (canonicalHost == altName.canonicalizeHost()) {
                    return true
                }
            }
        } else {
            // ASCII casing only
            val hostName = if (host.length == host.utf8Size().toInt()) {
                // Lowercased only when every char is one UTF-8 byte, i.e. pure ASCII.
                host.lowercase(Locale.US)
            } else {
                host
            }
            for (altName in getSubjectAltNames(2, cert)) {
                if (verifyHostname(hostName, altName)) {
                    return true
                }
            }
        }
        return false
    }

    fun verifyHostname(hostname: String, pattern: String?): Boolean {
        // Rejects empty names, a leading dot or a trailing "..", for both the host and the
        // pattern.
        if (hostname.isEmpty() ||
            hostname.startsWith(".") ||
            hostname.endsWith("..") ||

            pattern.isNullOrEmpty() ||
            pattern.startsWith(".") ||
            pattern.endsWith("..")
        ) {
            return false
        }
        // Hostname and pattern are now absolute (end with a dot).
        val absoluteHostname = if (hostname.endsWith(".")) hostname else "$hostname."
        // With a dot appended, "example.com" and "example.com." compare equal.
        val absolutePattern = if (pattern.endsWith(".")) pattern else "$pattern."
        // ASCII casing only
        val lowerPattern = if (absolutePattern.length == absolutePattern.utf8Size().toInt()) {
            absolutePattern.lowercase(Locale.US)
        } else {
            absolutePattern
        }

        // A "*" anywhere other than a single leading "*." label falls through to false.
        if (!lowerPattern.contains("*")) {
            // Not a pattern, so demand identity.
            return absoluteHostname == lowerPattern
        } else if (lowerPattern.startsWith("*.") &&
            lowerPattern.indexOf('*', 1) == -1
        ) {
            // Wildcard pattern
            if (absoluteHostname.length < lowerPattern.length ||
                "*." == lowerPattern
            ) {
                // Wildcard '*.' can't match nothing.
                return false
            }

            val suffix = lowerPattern.substring(1)  // Starts with '.'
            if (!absoluteHostname.endsWith(suffix)) {
                // Hostname does not end with pattern.
                return false
            }

            // For "a.b.com." and pattern "*.b.com.", the suffix ".b.com." starts at 1 and no dot
            // precedes it, so it matches. For "x.a.b.com." it starts at 3 with a dot at 1, so it
            // fails.
            val suffixStartIndexInHostname = absoluteHostname.length - suffix.length

            if (suffixStartIndexInHostname > 0 &&
                absoluteHostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1
            ) {
                // Not a direct child.
                return false
            }

            return true
        }

        return false
    }

    /**
     * Returns true if the peer's first certificate matches the host; non-ASCII hosts never match
     *
     * @param host target host name
     * @param session SSL session
     */
    override fun verify(host: String, session: SSLSession): Boolean {
        // Non-ASCII hosts never match.
        if (host.length != host.utf8Size().toInt()) return false
        return try {
            // Only the leaf certificate is checked. An SSLException here, such as an unverified
            // peer, yields false.
            val certificate = session.peerCertificates[0] as X509Certificate
            verifyHostname(host, certificate)
        } catch (e: SSLException) {
            false
        }
    }
}
