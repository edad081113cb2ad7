/*
 * Consumer contract whose single accept method receives a ResultItem.
 */
package welderex.hub;

public interface ResultConsumer<T> {
    /** Callback. */
    void accept(ResultItem result) ;
}
