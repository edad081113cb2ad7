/*
 * When a task completes, with any result, removes the given TaskImpl from its owner's tasks
 * collection.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public final class ObserverRemover implements TaskCompletionListener
{
    public final TaskHolder owner;
    public final TaskImpl observer;

    public ObserverRemover(final TaskHolder owner, final TaskImpl observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onComplete(@NonNull TaskCompletion completion) {
        owner.tasks.remove(observer);
    }
}
