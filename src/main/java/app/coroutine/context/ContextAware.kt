/*
 * awaitContext has two paths. When peekAvailableContext already returns a Context, it calls
 * onContextAvailable inline. Otherwise it suspends and registers a listener that resumes the
 * caller with the callback's result.
 */
package app.coroutine.context

import android.content.Context
import androidx.activity.contextaware.ContextAware
import androidx.activity.contextaware.OnContextAvailableListener
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until a [Context] is available, and then returns the result of [onContextAvailable].
 * If a [Context] is already available, this returns immediately.
 */
public suspend inline fun <R : Any> ContextAware.awaitContext(
    crossinline onContextAvailable: (Context) -> R
): R {
    // The fast path runs the callback on the calling thread without suspending.
    peekAvailableContext()?.let {
        return onContextAvailable(it)
    }
    // The caller stays suspended until the listener fires or the coroutine is cancelled.
    return suspendCancellableCoroutine { cancellableContinuation ->
        val listener = object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                // runCatching passes an exception from the callback to the awaiting caller.
                cancellableContinuation.resumeWith(runCatching { onContextAvailable(context) })
            }
        }
        addOnContextAvailableListener(listener)
        // Removes the listener on cancellation so it cannot later resume a cancelled continuation.
        cancellableContinuation.invokeOnCancellation { removeOnContextAvailableListener(listener) }
    }
}
