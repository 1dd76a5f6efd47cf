/*
 * Callback for banner taps, passing the image URL, page position and content.
 */
package com.soldebex.app.user.activity.login;

public interface BannerClickItemUrl {

    void getUrl(String url, int position,String content);

}
