/*
 * Builds a TaskSource from a descriptor argument, using the application context and the
 * ModuleProvider registered in the shared SdkContext, and passing along the descriptor's name.
 */
package welderex.hub;

import android.content.Context;

import java.util.ArrayList;

public final class ContextTaskFactory extends TextRecognizerFactoryBase
{
    @Override
    public final Object create(final Object o) {
        // The argument must be an AbstractDescriptor; any other type fails this cast with
        // ClassCastException.
        final AbstractDescriptor descriptor = (AbstractDescriptor)o;
        final Object shared = TaskSource.SHARED;
        final SdkContext instance = SdkContext.getInstance();
        final Context applicationContext = SdkContext.getInstance().getApplicationContext();
        final ArrayList<ContextComponent> list = new ArrayList<ContextComponent>();
        if (descriptor.isValid()) {
            list.add(new ContextComponent(applicationContext));
        }
        final String name = descriptor.getName();
        return new TaskSource(instance.getApplicationContext(), (ModuleProvider)instance.get(ModuleProvider.class), name);
    }
}
