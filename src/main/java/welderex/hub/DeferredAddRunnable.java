/*
 * Adds a provider's value to a shared queue, or stores the provider itself while the queue's value
 * list is still null.
 */
package welderex.hub;

public final class DeferredAddRunnable implements Runnable {
   public final PendingQueue collection;
   public final ValueProvider task;

   public DeferredAddRunnable(PendingQueue collection, ValueProvider task) {
      this.collection = collection;
      this.task = task;
   }

   @Override
   public final void run() {
      PendingQueue collection = this.collection;
      ValueProvider task = this.task;
      int state = QueueClass.state;
      // Holding the queue's lock keeps the null check and the add together against other code that
      // locks the same queue.
      synchronized (collection) {
         // Until the values are available, the provider is kept for later
         if (collection.values == null) {
            collection.pending.add(task);
         } else {
            collection.values.add(task.get());
         }
      }
   }
}
