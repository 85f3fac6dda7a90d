/*
 * Function type over seven arguments and a result, adding no members.
 */
package app.functional

import kotlin.Function

interface Lambda7<T1, T2, T3, T4, T5, T6, T7, R> : Function<R> {
}
