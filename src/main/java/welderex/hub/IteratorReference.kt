/*
 * Returns the subject's iterator, exposed only as Any?.
 */
package welderex.hub

fun iteratorReference(subject: jo3<*>): Any? {
    return subject.iterator()
}
