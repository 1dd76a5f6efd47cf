/*
 * Supplies the fixed base host for requests and tells the HTTP library to send request bodies as
 * JSON.
 */
package com.soldebex.app.user.http;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return "https://userapi.example";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
