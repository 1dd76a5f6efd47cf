/*
 * Defines a form request that sends one File to the upload endpoint; the nested DataBean holds a
 * single fileUrl string.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestUploadFileBean implements IRequestType, IRequestApi {
    private File file;
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/upload";
    }

    @Data
    public static class DataBean {


        private String fileUrl;
    }
}
