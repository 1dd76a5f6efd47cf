/*
 * Glide app module that switches off reading Glide modules declared in the Android manifest.
 */
package com.soldebex.app.user.core.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * @对象描述 : Glide
 */
public class GeneratedAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
