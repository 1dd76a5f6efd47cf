/*
 * Configures one request and runs it through a DownloadEngine that reports to a DownloadListener.
 * The constructor sets protocol and degrade ability on the given request. start builds a fresh
 * engine, picks a degrade type from HttpClient.isConnect, then begins the download. cancel stops
 * the engine from the latest start.
 */
package com.amap.api.col.trace;

public class DownloadTask {
    private DownloadEngine engine;
    private RequestConfig request;
    private long offset;
    private long timeout;

    public DownloadTask(RequestConfig config) {
        // Defaults are offset 0, timeout -1 and plain HTTP.
        this(config, 0, -1, false);
    }

    public DownloadTask(RequestConfig request, long offset, long timeout, boolean https) {
        this.request = request;
        this.offset = offset;
        this.timeout = timeout;
        // This changes the caller's RequestConfig object itself rather than a copy.
        request.setHttpProtocol(https ? RequestConfig.ProtocolType.HTTPS : RequestConfig.ProtocolType.HTTP);
        request.setDegradeAbility(RequestConfig.DegradeAbility.SINGLE);
    }

    public final void start(DownloadTask.DownloadListener listener) {
        try {
            this.engine = new DownloadEngine();
            this.engine.setTimeout(this.timeout);
            this.engine.setOffset(this.offset);
            HttpClient.getInstance();
            boolean isConnect = HttpClient.isConnect(this.request);
            if(isConnect) {
                this.request.setDegradeType(RequestConfig.DegradeType.NEVER_GRADE);
                this.engine.startDownload(this.request, listener);
            } else {
                this.request.setDegradeType(RequestConfig.DegradeType.DEGRADE_ONLY);
                this.engine.startDownload(this.request, listener);
            }
        } catch (Exception e) {
            // Failures here are only printed, and this block does not call the listener's
            // onException.
            e.printStackTrace();
        }

    }

    public final void cancel() {
        // The engine stays null until start runs, so cancelling before start does nothing.
        if(this.engine != null) {
            this.engine.stop();
        }

    }

    public interface DownloadListener {
        void onFinish();

        void onDownload(byte[] data, long position);

        void onException(Throwable throwable);

        void onStop();
    }
}
