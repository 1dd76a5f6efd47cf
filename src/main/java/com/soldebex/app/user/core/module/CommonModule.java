/*
 * Holds process-wide references to the application Context, a configuration module and a push
 * message handler. The single instance is built lazily by the holder class on the first
 * getInstance call. init and the setters must run before the getters are used; until then the
 * getters return null.
 */
package com.soldebex.app.user.core.module;

import android.content.Context;

import com.soldebex.app.user.core.module.interfaces.JpushModuleInterface;

public class CommonModule {

    private IConfigModule mConfigModule;
    private JpushModuleInterface jpushModuleInterface;
    private Context context;

    public static CommonModule getInstance() {
        return CommonModuleHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public static IConfigModule getConfigModule() {
        return getInstance().mConfigModule;
    }

    //提供应用 Context
    public static Context getAppContext() {
        return getInstance().context;
    }

    public void setConfigModule(IConfigModule module) {
        this.mConfigModule = module;
    }

    /**
     * Does the same as setConfigModule; whichever is called last decides the stored module.
     */
    public void setmConfigModule(IConfigModule mConfigModule) {
        this.mConfigModule = mConfigModule;
    }

    public JpushModuleInterface getJpushModuleInterface() {
        return getInstance().jpushModuleInterface;
    }

    public void setJpushModuleInterface(JpushModuleInterface jpushModuleInterface) {
        this.jpushModuleInterface = jpushModuleInterface;
    }

    private CommonModule() {
    }

    private static class CommonModuleHolder {
        public static final CommonModule INSTANCE = new CommonModule();
    }
}
