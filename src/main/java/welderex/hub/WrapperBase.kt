/*
 * Open subclass of CollectionsHelper that adds no members, so other classes can extend it.
 */
package welderex.hub

open class WrapperBase : CollectionsHelper() {

}
