package co.garrebex.fluttv.community

/** An app (channel) installed on a TV. */
data class Channel(val id: String, val name: String, val icon: String = "", val appType: String? = null) {
    fun toTVApp(): Community.TVApp = Community.TVApp(id, name, icon, appType)
}
