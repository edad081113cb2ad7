/*
 * Glide module registered through annotation processing. registerComponents adds nothing, so Glide
 * keeps its default components.
 */
package com.welderex.framework.base

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import welderex.hub.ModuleSupport

@GlideModule
class AppBaseGlideModule : ModuleSupport() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }
}
