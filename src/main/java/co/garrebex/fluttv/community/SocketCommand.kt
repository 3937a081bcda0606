package co.garrebex.fluttv.community

/** A key sent over a TV's socket connection (Samsung); command is the TV's own key name. */
data class SocketCommand(val command: String)
