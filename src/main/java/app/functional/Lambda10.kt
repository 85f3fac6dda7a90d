/*
 * Function type over ten arguments and a result, declaring no members.
 */
package app.functional

import kotlin.Function

interface Lambda10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> : Function<R> {
}
