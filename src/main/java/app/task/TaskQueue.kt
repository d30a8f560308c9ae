/*
 * Equality is by instance, so two queues with the same name are different queues.
 */
package app.task

/** The queue a QueuedTask belongs to; a task joins at most one. */
class TaskQueue(val name: String) {
    override fun toString(): String = name
}
