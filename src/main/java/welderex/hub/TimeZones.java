/*
 * Gives callers the UTC ZoneId by calling ZoneId.of on each request.
 */
package welderex.hub;

import java.time.ZoneId;

public final class TimeZones {
  public static ZoneId utc() {
    return ZoneId.of("UTC");
  }
}
