/*
 * Runnable that, when run, calls flushSession on the shared DaoAppHdb instance with the session
 * id, offset 0 and the constant 64.
 */
package welderex.hub;

import com.welderex.ciku.DaoAppHdb;

public final class SessionFlushTask implements Runnable {
    public final int sessionId;
    public final int offset;

    public SessionFlushTask(int sessionId) {
        super();
        this.sessionId = sessionId;
        // The only constructor fixes offset at 0.
        this.offset = 0;
    }

    @Override
    public final void run() {
        DaoAppHdb.INSTANCE.getInstance().flushSession(this.sessionId, this.offset, 64);
    }
}
