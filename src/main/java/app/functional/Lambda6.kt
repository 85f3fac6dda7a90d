/*
 * Function type over six arguments and a result, adding no members.
 */
package app.functional

import kotlin.Function

interface Lambda6<T1, T2, T3, T4, T5, T6, R> : Function<R> {
}
