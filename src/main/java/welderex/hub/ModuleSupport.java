/*
 * Module base with a no-op release; isPlainModule is false only for AppBaseGlideModule instances
 * and their subclasses.
 */
package welderex.hub;

import com.welderex.framework.base.AppBaseGlideModule;

public abstract class ModuleSupport extends GlideModuleBase implements Releasable2 {
    @Override
    public void release() {
    }

    public boolean isPlainModule() {
        return !(this instanceof AppBaseGlideModule);
    }
}
