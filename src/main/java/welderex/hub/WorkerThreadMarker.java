/*
 * Declares no members; its @WorkerThread annotation is all it carries.
 */
package welderex.hub;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerThreadMarker {
    // 工作线程方法标记接口
}
