/*
 * Reports a crash only when some throwable in the cause chain has a stack frame that
 * StackTraceFilter counts as the app's, logging and sending the top-level throwable, then hands it
 * to the wrapped handler.
 */
package app.crash

import app.analytics.ErrorReport
import app.common.ErrorLogger
import app.logging.LogHandler
import app.report.ReportType
import app.version.StackTraceFilter

class CrashHandler(
    @JvmField val delegate: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var current: Throwable? = throwable
        var previous: Throwable? = null

        // Walk the cause chain until a frame from this app is found
        while (current != null && current !== previous) {
            if (current.stackTrace.any { StackTraceFilter.isAppFrame(it) }) {
                ErrorLogger.log(throwable)
                ErrorReport.of(throwable, ReportType.CrashReport).send()
                break
            }
            // Tracking the previous throwable ends the walk when a throwable lists itself as its
            // cause.
            previous = current
            current = current.cause
        }

        // The delegate gets the throwable whether or not a report was sent.
        delegate?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmField
        var instance: CrashHandler? = null
        @JvmField
        val logger = LogHandler(7)
    }
}
