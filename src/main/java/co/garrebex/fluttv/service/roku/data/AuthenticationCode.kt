package co.garrebex.fluttv.service.roku.data

import java.security.NoSuchAlgorithmException

/**
 * STAND-IN: the answer to the TV's ECP session challenge (param-challenge). The first commit hides a
 * secret key here; this build decodes none and holds no key, so the answer is empty, the TV refuses
 * the session, and no media-player events arrive over the socket. Authentication cannot succeed
 * without the real secret.
 */
object AuthenticationCode {
    @Throws(NoSuchAlgorithmException::class)
    fun parseCode(challenge: String): String = ""
}
