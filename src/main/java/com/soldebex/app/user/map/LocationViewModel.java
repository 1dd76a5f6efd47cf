/*
 * Holds a single process-wide LocationBean live data. The instance is built directly with
 * double-checked locking rather than through a ViewModelProvider, so every caller shares it and it
 * is tied to no owner.
 */
package com.soldebex.app.user.map;

import androidx.lifecycle.ViewModel;

import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.HookMutableLiveData;

public class LocationViewModel extends ViewModel {

    /**
     * volatile lets the unsynchronised first check see a fully constructed instance.
     */
    private static volatile LocationViewModel sInstance;

    private HookMutableLiveData<LocationBean> locationData = new HookMutableLiveData<>();

    private LocationViewModel() {

    }

    public static LocationViewModel getsInstance() {
        if (sInstance == null) {
            synchronized (LocationViewModel.class) {
                if (sInstance == null) {
                    sInstance = new LocationViewModel();
                }
            }
        }
        return sInstance;
    }

    public HookMutableLiveData<LocationBean> getLocationData() {
        return locationData;
    }
}
