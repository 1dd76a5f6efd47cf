// Plain stand-in for the XUpdate SDK (called members only): update() accepts the entity; no dialog, no download.
package com.xuexiang.xupdate;

import android.graphics.drawable.Drawable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class UpdateManager {

    public void update(UpdateEntity updateEntity) {
    }

    public static class Builder {
        public Builder supportBackgroundUpdate(boolean support) { return this; }
        public Builder updateHttpService(IUpdateHttpService service) { return this; }
        public Builder updateDownLoader(IUpdateDownloader downloader) { return this; }
        public Builder promptThemeColor(int color) { return this; }
        public Builder promptButtonTextColor(int color) { return this; }
        public Builder promptTopDrawable(Drawable drawable) { return this; }

        public UpdateManager build() {
            return new UpdateManager();
        }
    }
}
