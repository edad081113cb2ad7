/*
 * Exposes a Coil ImageRequest through a single read-only property.
 */
package welderex.hub

import coil.request.ImageRequest

interface BufferProvider {

    val buffer: ImageRequest
}
