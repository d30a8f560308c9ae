package app.coroutine.context

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until a [Context] is available, and then returns the result of [onContextAvailable].
 * If a [Context] is already available, this returns immediately.
 */
public suspend inline fun <R : Any> ContextAware.awaitContext(
    crossinline onContextAvailable: (Context) -> R
): R {
    peekContext()?.let {
        return onContextAvailable(it)
    }
    return suspendCancellableCoroutine { cancellableContinuation ->
        val listener = object : ContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                // runCatching passes an exception from the callback to the awaiting caller.
                cancellableContinuation.resumeWith(runCatching { onContextAvailable(context) })
            }
        }
        addListener(listener)
        // Removes the listener on cancellation so it cannot later resume a cancelled continuation.
        cancellableContinuation.invokeOnCancellation { removeListener(listener) }
    }
}
