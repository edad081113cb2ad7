/*
 * Groups a session, clock and config given once at construction with a retryCount that starts at
 * zero and can be changed.
 */
package welderex.hub;

public final class SessionState implements StateEntry {
   public int retryCount;
   public final ChipsLayoutHost session;
   public final SessionConfig config;
   public final ViewIterable clock;

   public SessionState(ChipsLayoutHost session, ViewIterable clock, SessionConfig config) {
      this.session = session;
      this.clock = clock;
      this.config = config;
   }
}
