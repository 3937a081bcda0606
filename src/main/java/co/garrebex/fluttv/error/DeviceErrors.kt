package co.garrebex.fluttv.error

/** The connected TV went away; it travels with the Device it concerns. */
class DeviceDisconnectedException(message: String? = null) : Exception(message)

/** A connect asked for a TV that discovery has not found. */
class DeviceNotFoundException(message: String? = null) : Exception(message)
