package com.soldebex.app.user.provider;

import androidx.core.content.FileProvider;

/**
 * 图片 Provider
 */
public class PhotoProvider extends FileProvider {
}
