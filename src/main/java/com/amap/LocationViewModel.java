/*
 * A process-wide view model, created lazily through double-checked locking on a volatile field. It
 * holds one live data of LocationBean that every caller of getsInstance shares.
 */
package com.amap;

import androidx.lifecycle.ViewModel;

import com.amap.moudle.LocationBean;
import com.amap.util.HookMutableLiveData;

public class LocationViewModel extends ViewModel {
    private static volatile LocationViewModel sInstance;

    private LocationViewModel() {


    }

    public static LocationViewModel getsInstance() {
        // The second null check inside the lock makes sure that threads racing past the first
        // check still create only one instance.
        if (sInstance == null) {
            synchronized (LocationViewModel.class) {
                if (sInstance == null) {
                    sInstance = new LocationViewModel();
                }
            }
        }
        return sInstance;
    }


    private HookMutableLiveData<LocationBean> locationData = new HookMutableLiveData<>();

    public HookMutableLiveData<LocationBean> getLocationData() {
        return locationData;
    }
}
