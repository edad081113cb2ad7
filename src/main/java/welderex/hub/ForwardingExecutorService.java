/*
 * Implements ExecutorService by forwarding each call here to the delegate field of
 * DelegatingExecutorService, casting this to that type every time. A subclass that is not a
 * DelegatingExecutorService therefore fails with ClassCastException on its first call. All these
 * methods are final, so subclasses cannot change the forwarding, while execute, not defined here,
 * is left to concrete subclasses. Results, exceptions and blocking come straight from the
 * delegate.
 */
package welderex.hub;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingExecutorService implements ExecutorService {
    /**
     * 获取被转发的 ExecutorService 的描述信息
     */
    public final String describeDelegate() {
        // Shared by toString, so the wrapper prints exactly as its delegate does.
        return ((DelegatingExecutorService) this).delegate.toString();
    }

    /**
     * 等待服务终止
     */
    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        // Blocks for up to the timeout and returns the delegate's answer; InterruptedException
        // passes through unchanged.
        return ((DelegatingExecutorService) this).delegate.awaitTermination(timeout, unit);
    }

    /**
     * 执行所有任务，返回结果列表
     */
    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        // The same collection reference is handed on; the delegate returns futures in task order
        // once all have finished.
        return ((DelegatingExecutorService) this).delegate.invokeAll(tasks);
    }

    /**
     * 执行所有任务，返回其中一个成功完成的结果
     */
    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        // Returns the result of one task that finished without throwing, or ExecutionException if
        // none did.
        return ((DelegatingExecutorService) this).delegate.invokeAny(tasks);
    }

    /**
     * 检查服务是否已关闭
     */
    @Override
    public final boolean isShutdown() {
        return ((DelegatingExecutorService) this).delegate.isShutdown();
    }

    /**
     * 检查服务是否已终止
     */
    @Override
    public final boolean isTerminated() {
        return ((DelegatingExecutorService) this).delegate.isTerminated();
    }

    /**
     * 有序关闭服务，不再接受新任务
     */
    @Override
    public final void shutdown() {
        ((DelegatingExecutorService) this).delegate.shutdown();
    }

    /**
     * 立即关闭服务，尝试停止所有正在执行的任务
     */
    @Override
    public final List shutdownNow() {
        // Returns the tasks the delegate never started.
        return ((DelegatingExecutorService) this).delegate.shutdownNow();
    }

    /**
     * 提交一个 Runnable 任务
     */
    @Override
    public final Future submit(Runnable task) {
        // The returned future yields null once the task completes normally.
        return ((DelegatingExecutorService) this).delegate.submit(task);
    }

    /**
     * 返回服务的描述信息
     */
    @Override
    public final String toString() {
        return describeDelegate();
    }

    /**
     * 执行所有任务（带超时），返回结果列表
     */
    @Override
    public final List invokeAll(Collection tasks,
                                long timeout, TimeUnit unit) throws InterruptedException {
        // Tasks not finished by the timeout are cancelled by the delegate and show as cancelled
        // futures in the list.
        return ((DelegatingExecutorService) this).delegate.invokeAll(tasks, timeout, unit);
    }

    /**
     * 执行所有任务（带超时），返回其中一个成功完成的结果
     */
    @Override
    public final Object invokeAny(Collection tasks,
                                  long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException when no task succeeds before the timeout.
        return ((DelegatingExecutorService) this).delegate.invokeAny(tasks, timeout, unit);
    }

    /**
     * 提交一个带结果的 Runnable 任务
     */
    @Override
    public final Future submit(Runnable task, Object result) {
        // The future yields the given result object once the task completes normally.
        return ((DelegatingExecutorService) this).delegate.submit(task, result);
    }

    /**
     * 提交一个带返回值的 Callable 任务
     */
    @Override
    public final Future submit(Callable task) {
        return ((DelegatingExecutorService) this).delegate.submit(task);
    }

}
