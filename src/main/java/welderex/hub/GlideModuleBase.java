package welderex.hub;

import com.bumptech.glide.module.AppGlideModule;

/**
 * App 的 Glide 模块基类（ModuleSupport 的父类），沿用 AppGlideModule 的默认配置。
 */
public abstract class GlideModuleBase extends AppGlideModule {
}
