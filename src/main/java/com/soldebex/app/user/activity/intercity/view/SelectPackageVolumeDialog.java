package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;

import com.soldebex.app.user.activity.intercity.bean.PackageWeight;

/**
 * Bottom dialog with a wheel of the parcel volume options (their labels); ok reports the option
 * under the wheel to the callback.
 */
public class SelectPackageVolumeDialog extends PackageOptionDialog {

    public SelectPackageVolumeDialog(Context context) {
        super(context);
    }

    /**
     * Call this before show or resetList. The method reference is bound right now, so a null
     * callback throws here instead of on ok.
     */
    public SelectPackageVolumeDialog build(final Callback callback) {
        build("托运体积", callback::selectVolumeItemSelected);
        return this;
    }

    public interface Callback {
        void selectVolumeItemSelected(int position, PackageWeight value);
    }
}
