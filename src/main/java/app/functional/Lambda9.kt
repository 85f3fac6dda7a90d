/*
 * Function type over nine arguments and a result, adding no members.
 */
package app.functional

import kotlin.Function

interface Lambda9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> : Function<R> {
}
