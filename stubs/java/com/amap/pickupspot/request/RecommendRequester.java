// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.CustomRecommendSpotProvider;
import com.amap.pickupspot.CustomRecommendSpotEntity;
import com.amap.pickupspot.IRecommendSpotProvider;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotManager;
import com.amap.pickupspot.RequestRecommendSpotListener;
import com.amap.pickupspot.core.SpotException;
import com.amap.pickupspot.core.entity.PickupSpot;
import com.amap.pickupspot.request.regeo.RegeoResult;
import com.amap.pickupspot.request.regeo.RegeoSearcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Finds the spots for a point on a worker thread: the app's own spots (its provider) and, unless
 * only those are wanted, the server's (PickupSpotRequest); the app's come first. Results and
 * reverse-geocoded addresses are handed to the listeners on the main thread; a search answers
 * only while it is the latest one.
 */
public class RecommendRequester {

    public interface RecommendResultListener {
        void onRecommendResult(SpotData data);
    }

    public interface RegeoResultListener {
        void onRegeoResult(int requestCode, RegeoResult result);
    }

    /** Error codes handed to RequestRecommendSpotListener besides the server's own. */
    public static final int ERROR_PROVIDER_TIMEOUT = 1;
    public static final int ERROR_PROVIDER_FAILED = 2;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ExecutorService providerWorker = Executors.newSingleThreadExecutor();
    private IRecommendSpotProvider provider;
    private RecommendResultListener resultListener;
    private RegeoResultListener regeoListener;
    private RequestRecommendSpotListener requestListener;
    private int displayMode = RecommendSpotManager.RecommendSpotDisplayMode.ALL;
    private long timeoutMs = 5000;
    private volatile String latestRequestId;
    private volatile boolean destroyed;

    public RecommendRequester(Context context) {
        this.context = context;
    }

    public void setRecommendResultListener(RecommendResultListener listener) {
        this.resultListener = listener;
    }

    public void setRegeoResultListener(RegeoResultListener listener) {
        this.regeoListener = listener;
    }

    public void setRequestRecommendSpotListener(RequestRecommendSpotListener listener) {
        this.requestListener = listener;
    }

    public IRecommendSpotProvider getRecommendSpotProvider() {
        return provider;
    }

    public void setRecommendSpotProvider(IRecommendSpotProvider provider) {
        this.provider = provider;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void search(final SpotSearchOptions options) {
        if (destroyed) {
            return;
        }
        latestRequestId = options.getRequestId();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final SpotData data = find(options);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && resultListener != null && options.getRequestId().equals(latestRequestId)) {
                            resultListener.onRecommendResult(data);
                        }
                    }
                });
            }
        });
    }

    public void requestRegeo(final int requestCode, final LatLng center, final int radius) {
        if (destroyed) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                RegeoSearcher.getInstance(context);
                final RegeoResult result = RegeoSearcher.regeocode(center, radius);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && regeoListener != null) {
                            regeoListener.onRegeoResult(requestCode, result);
                        }
                    }
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        worker.shutdownNow();
        providerWorker.shutdownNow();
        resultListener = null;
        regeoListener = null;
    }

    private SpotData find(SpotSearchOptions options) {
        SpotData data = new SpotData();
        List<PickupSpot> spots = new ArrayList<>();
        if (provider != null) {
            for (RecommendSpotInfo info : customSpots(options.getCenter())) {
                PickupSpot spot = new PickupSpot();
                spot.title = info.title;
                spot.location = info.location;
                spot.distance = info.distance;
                spots.add(spot);
            }
        }
        if (provider == null || displayMode != RecommendSpotManager.RecommendSpotDisplayMode.ONLY_CUSTOM) {
            SpotData server = serverSpots(options);
            if (server != null) {
                if (server.spots != null) {
                    spots.addAll(server.spots);
                }
                data.adsorbed = server.adsorbed;
                data.areas = server.areas;
                data.token = server.token;
            }
        }
        data.spots = spots;
        data.count = spots.size();
        return data;
    }

    /** The provider's spots for center, or none when it fails or takes longer than the timeout. */
    private List<RecommendSpotInfo> customSpots(final LatLng center) {
        final IRecommendSpotProvider current = provider;
        Future<List<RecommendSpotInfo>> future = providerWorker.submit(() -> {
            if (current instanceof CustomRecommendSpotProvider) {
                CustomRecommendSpotEntity entity = ((CustomRecommendSpotProvider) current).getRecommendSpotEntity(center);
                return entity == null ? null : entity.getRecommendSpotInfos();
            }
            return current.getRecommendSpotInfos(center);
        });
        try {
            List<RecommendSpotInfo> infos = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return infos == null ? new ArrayList<RecommendSpotInfo>() : infos;
        } catch (TimeoutException e) {
            future.cancel(true);
            reportError(ERROR_PROVIDER_TIMEOUT, "custom recommend spot timeout");
        } catch (Exception e) {
            reportError(ERROR_PROVIDER_FAILED, String.valueOf(e));
        }
        return new ArrayList<>();
    }

    private SpotData serverSpots(SpotSearchOptions options) {
        try {
            SpotResult result = (SpotResult) new PickupSpotRequest(context, options).request();
            if (result == null) {
                reportError(ERROR_PROVIDER_FAILED, "bad answer");
                return null;
            }
            if (result.errcode != 10000) {
                reportError(result.errcode, result.errmsg);
            }
            return result.data;
        } catch (SpotException e) {
            reportError(e.getCode(), e.getMessage());
            return null;
        }
    }

    private void reportError(final int code, final String message) {
        final RequestRecommendSpotListener listener = requestListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(code, message);
                }
            });
        }
    }
}
