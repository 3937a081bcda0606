package co.garrebex.fluttv.service.vizio

/** The RESULT values of a Vizio SmartCast pairing reply's STATUS. */
enum class PairingStatus(val value: String) {
    Success("SUCCESS"),
    Blocked("BLOCKED"),
    Denied("PAIRING_DENIED"),
}
