/*
 * Wraps delivery of a prepared result map to the dispatcher plugin's event sink in a Runnable, so
 * the send can be handed to whatever executor runs it.
 */
package welderex.hub;

import java.util.HashMap;
import java.util.Map;

public final class MapSuccessRunnable implements Runnable
{
    public final ResultDispatcher dispatcher;
    public final Map result;

    public MapSuccessRunnable(final ResultDispatcher dispatcher, final HashMap result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }
    
    @Override
    public final void run() {
        this.dispatcher.plugin.eventSink.success(this.result);
    }
}
