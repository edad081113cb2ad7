/*
 * An open, empty subclass of HubPlaceholderBase that adds no members.
 */
package welderex.hub

open class HubPlaceholder : HubPlaceholderBase()
