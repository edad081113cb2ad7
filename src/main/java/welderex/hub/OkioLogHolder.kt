/*
 * Shares one java.util.logging Logger named okio.Okio, created when the object first loads.
 */
package welderex.hub

import java.util.logging.Logger

object OkioLogHolder {

    val LOGGER = Logger.getLogger("okio.Okio")

}
