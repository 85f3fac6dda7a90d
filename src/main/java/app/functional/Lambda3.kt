/*
 * Three-argument function type; because invoke is an operator, instances are callable directly.
 */
package app.functional

import kotlin.Function

interface Lambda3<T1, T2, T3, R> : Function<R> {
    abstract operator fun invoke(p1: T1, p2: T2, p3: T3): R
}
