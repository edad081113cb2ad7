/*
 * Holds a ConnectionHandler behind the BaseClient.ConnectionListener type in one public final
 * field.
 */
package welderex.hub;

public final class CallbackHolder2 implements BaseClient.ConnectionListener {
   public final ConnectionHandler callbacks;

   public CallbackHolder2(ConnectionHandler callbacks) {
      this.callbacks = callbacks;
   }
}
