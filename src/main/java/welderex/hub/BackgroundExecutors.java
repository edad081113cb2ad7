/*
 * Holds one process-wide set of executors: a thread pool sized by PlatformExecutors, an executor
 * that runs tasks inline, and the dispatcher taken from PlatformExecutors. The static instance is
 * built once, when the class is initialised.
 */
package welderex.hub;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutors {
   public final ThreadPoolExecutor threadPool;
   public final BackgroundExecutors.DirectExecutor directExecutor;
   public final PlatformExecutors.Dispatcher dispatcher;
   public static final BackgroundExecutors instance = new BackgroundExecutors();

   public BackgroundExecutors() {
      PlatformExecutors platformExecutors = PlatformExecutors.INSTANCE;
      // The queue is unbounded, so tasks beyond the core size wait in it rather than starting more
      // threads.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(PlatformExecutors.CORE_POOL_SIZE, PlatformExecutors.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      // Even core threads end after one idle second, so an idle pool keeps no threads.
      executor.allowCoreThreadTimeOut(true);
      this.threadPool = executor;
      this.directExecutor = new BackgroundExecutors.DirectExecutor();
      this.dispatcher = PlatformExecutors.INSTANCE.dispatcher;
   }

   // Runs each task right away on the calling thread.
   public static final class DirectExecutor implements Executor {
      @Override
      public final void execute(Runnable command) {
         command.run();
      }
   }
}
