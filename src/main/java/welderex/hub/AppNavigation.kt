/*
 * Declares a navigation interface that adds no members to BaseNavigation.
 */
package welderex.hub

interface AppNavigation : BaseNavigation {
}
