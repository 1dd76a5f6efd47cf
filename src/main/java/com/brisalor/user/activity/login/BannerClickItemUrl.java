/*
 * Callback that reports a tapped banner item's URL, position and content.
 */
package com.brisalor.user.activity.login;

/**
 * banner点击回调
 */
public interface BannerClickItemUrl {

    void getUrl(String url, int position, String content);

}
