/*
 * A declaration container that also exposes its backing Java class as jClass.
 */
package welderex.hub

import kotlin.reflect.KDeclarationContainer

interface JClassHolder : KDeclarationContainer {
    val jClass: Class<*>
}
