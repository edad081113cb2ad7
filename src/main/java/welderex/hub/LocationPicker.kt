/*
 * Interface that adds no members beyond those of NamedCallback.
 */
package welderex.hub

interface LocationPicker : NamedCallback
