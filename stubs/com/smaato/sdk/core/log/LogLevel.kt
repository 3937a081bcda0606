// Stand-in for the Smaato mediation SDK's log level (not served).
package com.smaato.sdk.core.log

enum class LogLevel { DEBUG, INFO, WARNING, ERROR }
