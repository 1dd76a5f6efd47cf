// Plain stand-in for the XUpdate SDK (called members only): network service handed to the builder.
package com.xuexiang.xupdate.proxy;

public interface IUpdateHttpService {
}
