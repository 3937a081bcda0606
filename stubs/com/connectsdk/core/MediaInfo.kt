// REPLACEMENT for Connect SDK's MediaInfo (com.connectsdk is not served): the media a player is asked to play.
package com.connectsdk.core

class MediaInfo private constructor(val url: String, val mimeType: String, val title: String?, val description: String?, val icon: String?) {
    class Builder(private val url: String, private val mimeType: String) {
        private var title: String? = null
        private var description: String? = null
        private var icon: String? = null
        fun setTitle(title: String?) = apply { this.title = title }
        fun setDescription(description: String?) = apply { this.description = description }
        fun setIcon(icon: String?) = apply { this.icon = icon }
        fun build() = MediaInfo(url, mimeType, title, description, icon)
    }
}

class AppInfo(val id: String, val name: String = id)
