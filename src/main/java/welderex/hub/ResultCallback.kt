/*
 * Memberless marker type; covariant R makes ResultCallback<String> a ResultCallback<Any>.
 */
package welderex.hub

interface ResultCallback<out R>
