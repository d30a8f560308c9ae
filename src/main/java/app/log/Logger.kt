/*
 * Writes logcat messages only when BuildConfig.DEBUG is true, tagged with the calling file's name
 * and prefixed with the calling method and line. Each public method returns at once when disabled.
 * Otherwise it records its caller from a new Throwable's stack trace into the shared fields, then
 * formats and logs. The fields are overwritten on every call and read right after, so the order
 * capture, format, log matters.
 */
package app.log

import android.util.Log
import app.common.BuildConfig

object Logger {
    private var lineNumber = 0
    private var fileName = ""
    private var methodName = ""

    private fun isEnabled(): Boolean {
        return BuildConfig.DEBUG
    }

    /**
     * Element 0 is the public logging method that created the Throwable, so element 1 is the code
     * that called it.
     */
    private fun captureCaller(sElements: Array<StackTraceElement>) {
        fileName = sElements[1].fileName
        methodName = sElements[1].methodName
        lineNumber = sElements[1].lineNumber
    }

    private fun formatMessage(log: String): String {
        return "[$methodName:$lineNumber]$log"
    }

    fun printObject(obj: Any) {
        if (!isEnabled()) return
        captureCaller(Throwable().stackTrace)
        Log.d(fileName, formatMessage(obj.toString()))
    }

    fun printMessage(message: String) {
        if (!isEnabled()) return
        captureCaller(Throwable().stackTrace)
        Log.d(fileName, formatMessage(message))
    }

    fun logError(message: String) {
        if (!isEnabled()) return
        captureCaller(Throwable().stackTrace)
        Log.e(fileName, formatMessage(message))
    }

    fun logInfo(message: String) {
        if (!isEnabled()) return
        captureCaller(Throwable().stackTrace)
        Log.i(fileName, formatMessage(message))
    }

    fun logWarning(message: String) {
        if (!isEnabled()) return
        captureCaller(Throwable().stackTrace)
        Log.w(fileName, formatMessage(message))
    }
}
