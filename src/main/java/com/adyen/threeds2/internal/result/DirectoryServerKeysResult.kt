/*
 * Holds a JSON Web Key together with a list of X.509 root certificates.
 */
package com.adyen.threeds2.internal.result

import com.adyen.threeds2.internal.jose.jwk.JsonWebKey
import java.security.cert.X509Certificate

/**
 * As a data class, equals and hashCode compare both fields.
 */
internal data class DirectoryServerKeysResult(
    val publicKey: JsonWebKey,
    val rootCertificates: List<X509Certificate>
)
