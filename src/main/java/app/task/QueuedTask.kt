/*
 * Base for a named task that belongs to at most one TaskQueue. Subclasses implement execute, which
 * returns a Long.
 */
package app.task

abstract class QueuedTask(val name: String, val cancelable: Boolean = true) {
    var queue: TaskQueue? = null
    var enqueuedAt: Long = -1
        set

    /**
     * Adding to the same queue again does nothing. Adding to a different queue throws
     * IllegalStateException.
     */
    fun addToQueue(queue: TaskQueue) {
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun execute(): Long
    override fun toString(): String {
        return name
    }
}
