/*
 * Lambda returning TaggedComponent's simple class name each time it is invoked.
 */
package welderex.hub

val taggedComponentTag = { TaggedComponent::class.java.simpleName }
