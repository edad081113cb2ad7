/*
 * Contract for rendering a T as text under RequestOptions; it may return null.
 */
package welderex.hub

public interface TextFormatter<T> {
    public fun formatText(text: T, requestOptions: RequestOptions): String?
}
