/*
 * Declares what a configuration module supplies: debug mode, version name, city, coordinates and
 * build flavor.
 */
package com.soldebex.app.user.core.module;

/**
 * 整个项目需要用到的配置文件内容都可以放这里
 */
public interface IConfigModule extends IModule{

    boolean isDebug();
    String getVersionName();
    String city();
    String latlng();
    String getFlavor();

}
