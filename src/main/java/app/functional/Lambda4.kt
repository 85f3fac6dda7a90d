/*
 * Four-type-parameter function type whose single member, bridge, takes untyped values and returns
 * Unit.
 */
package app.functional

import kotlin.Function

interface Lambda4<T1, T2, T3, T4, R> : Function<R> {
    abstract fun bridge(param1: Any?, param2: Any?, offset: Int?, size: Int?): Unit
}
