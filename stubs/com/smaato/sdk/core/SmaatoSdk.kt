// Stand-in for the Smaato mediation SDK (not served): ads never load, so init only keeps the publisher id.
package com.smaato.sdk.core

import android.app.Application
import com.smaato.sdk.core.log.LogLevel

class Config private constructor(val logLevel: LogLevel, val httpsOnly: Boolean) {
    class Builder {
        private var logLevel = LogLevel.INFO
        private var httpsOnly = false
        fun setLogLevel(level: LogLevel) = apply { logLevel = level }
        fun setHttpsOnly(value: Boolean) = apply { httpsOnly = value }
        fun build() = Config(logLevel, httpsOnly)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

object SmaatoSdk {
    var publisherId: String? = null
        private set

    @JvmStatic fun init(application: Application, config: Config, publisherId: String) {
        this.publisherId = publisherId
    }
}
