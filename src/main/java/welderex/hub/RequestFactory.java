/*
 * Contract that turns contents, format, size and hints into a BitGrid.
 */
package welderex.hub;

import java.util.HashMap;

public interface RequestFactory {
    BitGrid createRequest(String contents, CodeFormat format, int width, int height, HashMap hints) throws DecodingException;
}
