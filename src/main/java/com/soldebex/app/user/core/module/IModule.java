package com.soldebex.app.user.core.module;

/**
 * 组件模块的标记接口
 */
public interface IModule {
}
