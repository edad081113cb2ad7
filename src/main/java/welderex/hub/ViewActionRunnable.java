package welderex.hub;

import androidx.core.view.ViewKt;

public final class ViewActionRunnable implements Runnable {
	public final int kind;
	public final ZeroArgFunction action;

	public ViewActionRunnable(ZeroArgFunction action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final void run() {
		// Kind 0 hands the action to ViewKt.a; any other kind invokes it directly.
		switch (kind) {
			case 0:
				ViewKt.a(action);
				break;
			default:
				NullChecks.checkNotNull(action, "$task");
				action.invoke();
		}
	}
}
