/*
 * Runnable whose behavior depends on kind. A kind of 0 always throws
 * UnsupportedOperationException. Any other value passes action to NullChecks.checkNotNull and then
 * invokes it, discarding the result.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import androidx.core.view.ViewKt;

public final class ViewActionRunnable implements Runnable {
	public final int kind;
	public final Function0 action;

	public ViewActionRunnable(Function0 action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// R8 把库类 ViewKt 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
				if (true) throw new UnsupportedOperationException("ViewKt.a");
				break;
			default:
				NullChecks.checkNotNull(action, "$task");
				action.invoke();
		}
	}
}
