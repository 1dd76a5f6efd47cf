// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.request;

import android.content.Context;

import com.amap.pickupspot.core.SpotException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A request to AMap's web service: the subclass gives the URL and reads the answer; request()
 * sends it (GET) and hands the body to parseResponse.
 */
public abstract class BaseRequest {
    private static final int TIMEOUT_MS = 10000;

    protected final Context context;
    protected final Object options;
    /** Whether the request carries a signature the base adds; the subclass may sign it itself. */
    protected boolean needSign = true;

    public BaseRequest(Context context, Object options) {
        this.context = context;
        this.options = options;
    }

    public abstract String getURL();

    protected abstract String buildQuery();

    protected abstract Object parseResponse(String body) throws SpotException;

    /** The text a signature covers: the query's name=value pairs sorted by name. */
    protected String buildSignContent(String query) {
        String[] pairs = query.split("&");
        Arrays.sort(pairs);
        return String.join("&", pairs);
    }

    /** Sends the request; an HTTP or network failure is a SpotException with the status (or -1). */
    public Object request() throws SpotException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getURL()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new SpotException(status, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return parseResponse(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new SpotException(-1, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
