/*
 * Requests the launch-screen list for a location given as latitude and longitude strings, sent as
 * a form body. DataBean holds a list of BannerData entries, each with a title, picture and url
 * string.
 */
package com.soldebex.app.user.activity.login.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.Data;

@Data
public class RequestLaunchScreenListBean implements IRequestType, IRequestApi {

    private String lat;
    private String lon;

    public RequestLaunchScreenListBean(String lat,String lon){
        this.lat=lat;
        this.lon=lon;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getLaunchScreenList";
    }

    @Data
    public static class DataBean{

        List<BannerData> list;

        @Data
        public class BannerData{

            String bannerTitle;
            String pic;
            String url;

        }

    }


}
