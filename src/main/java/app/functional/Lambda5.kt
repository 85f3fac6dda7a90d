/*
 * Function type over five arguments and a result, adding no members.
 */
package app.functional

import kotlin.Function

interface Lambda5<T1, T2, T3, T4, T5, R> : Function<R> {
}
