/*
 * Sends a form-encoded login to the auth endpoint, built either from a username and verification
 * code or from a login token alone. Fields the chosen constructor does not set stay null. DataBean
 * exposes uid, nickName and userHeader as public strings.
 */
package com.soldebex.app.user.activity.login.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestUserLoginBean implements IRequestType, IRequestApi {

    private String username;
    private String VCode;
    private String loginToken;

    public RequestUserLoginBean(String username, String VCode){
        this.username=username;
        this.VCode=VCode;
    }


    public RequestUserLoginBean(String loginToken){
        this.loginToken=loginToken;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/auth/login";
    }

    @Data
    public static  class DataBean{

        public String uid;
        public String nickName;
        public String userHeader;
    }


}
