/*
 * Shows a map on which the passenger picks a route, driven by a PassengerSelectRouteManager that
 * callers hand over through the static setter. onCreate creates the map view, binds its map to the
 * manager and starts route selection. Resume and pause are forwarded to the map view. onDestroy
 * tears down the map, stops route selection and drops the manager only when the screen is
 * finishing.
 */
package com.soldebex.app.user.travel.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.TextureMapView;
import com.amap.sctx.PassengerSelectRouteManager;
import com.soldebex.app.user.R;

public class SelectRouteActivity extends AppCompatActivity {
    /**
     * Static, so one manager is shared by every instance of this screen and outlives any single
     * instance until onDestroy clears it.
     */
    private static PassengerSelectRouteManager mPassengerSelectRouteManager = null;
    /**
     * Must be called before every launch. onCreate dereferences the manager, and onDestroy clears
     * it when the screen finishes, so a screen recreated after a configuration change keeps it.
     */
    public static void setPassengerSelectRoutManager(PassengerSelectRouteManager passengerSelectRouteManager){
        mPassengerSelectRouteManager = passengerSelectRouteManager;
    }
    private TextureMapView textureMapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_route_layout);
        textureMapView = findViewById(R.id.map_view);
        // The map view must get onCreate before its map is handed to the manager.
        textureMapView.onCreate(savedInstanceState);
        mPassengerSelectRouteManager.initMap(textureMapView.getMap());
        mPassengerSelectRouteManager.startPassengerSelectRoute();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (textureMapView != null){
            textureMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (textureMapView != null){
            textureMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (textureMapView != null){
            textureMapView.onDestroy();
        }
        if (mPassengerSelectRouteManager != null){
            mPassengerSelectRouteManager.stopPassengerSelectRoute();
        }
        if (isFinishing()) {
            mPassengerSelectRouteManager = null;
        }
        // super.onDestroy runs last, after the map and the manager have been released.
        super.onDestroy();
    }
}
