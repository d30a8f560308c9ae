/*
 * Sends messages to Logcat, tagged with the caller's file name and prefixed with its method and
 * line, all read from a stack trace made at each call. Each public method checks isEnabled, stores
 * the caller in three shared fields via captureCallerInfo, and then formatMessage reads those
 * fields, so the capture must come first.
 */
package app.util

import android.util.Log

object Logger {

    private var callerLine = 0
    private var callerFile = ""
    private var callerMethod = ""

    fun printObject(obj: Any) {
        if (!isEnabled()) {
            return
        }

        // The trace is created inside this public method, so index 1, which captureCallerInfo
        // reads, is its caller; creating the trace any deeper would shift that frame.
        val sElements = Throwable().stackTrace
        captureCallerInfo(sElements)
        formatMessage(obj.toString())
    }

    fun logError(message: String) {
        if (!isEnabled()) {
            return
        }

        val sElements = Throwable().stackTrace
        captureCallerInfo(sElements)
        Log.e(callerFile, formatMessage(message))
    }

    fun logInfo(message: String) {
        if (!isEnabled()) {
            return
        }

        val sElements = Throwable().stackTrace
        captureCallerInfo(sElements)
        Log.i(callerFile, formatMessage(message))
    }

    fun printMessage(message: String) {
        if (!isEnabled()) {
            return
        }

        val sElements = Throwable().stackTrace
        captureCallerInfo(sElements)
        formatMessage(message)
    }

    fun logWarning(message: String) {
        if (!isEnabled()) {
            return
        }

        val sElements = Throwable().stackTrace
        captureCallerInfo(sElements)
        Log.w(callerFile, formatMessage(message))
    }

    private fun captureCallerInfo(sElements: Array<StackTraceElement>) {
        callerFile = sElements[1].fileName
        callerMethod = sElements[1].methodName
        callerLine = sElements[1].lineNumber
    }

    private fun formatMessage(log: String): String {
        return StringBuffer()
            .append("[")
            .append(callerMethod)
            .append(":")
            .append(callerLine)
            .append("]")
            .append(log)
            .toString()
    }

    private fun isEnabled(): Boolean {
        return false
    }

}
