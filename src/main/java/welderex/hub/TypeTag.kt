/*
 * Generic interface with two type parameters and no members, marked since Kotlin 1.4.
 */
package welderex.hub

import kotlin.SinceKotlin

@SinceKotlin("1.4")
interface TypeTag<T, D>
