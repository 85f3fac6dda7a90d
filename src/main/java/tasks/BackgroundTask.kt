/*
 * A Kotlin alias that makes BackgroundTask name the TaskResult type itself; no new class is
 * created.
 */
package tasks

typealias BackgroundTask = TaskResult
