package app.functional

import kotlin.Function

/**
 * Zero-argument function type; invoke returns R directly.
 */
interface Lambda0<R> : Function<R> {
    abstract operator fun invoke(): R
}
