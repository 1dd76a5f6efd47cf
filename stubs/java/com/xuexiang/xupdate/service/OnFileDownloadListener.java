// Plain stand-in for the XUpdate SDK (called members only): download progress listener (no download ever runs).
package com.xuexiang.xupdate.service;

public interface OnFileDownloadListener {
}
