package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.soldebex.app.user.activity.intercity.bean.PackageWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of parcel options (their labels); ok reports the option under the wheel. The weight and
 * the volume pickers differ only in their title and callback.
 */
public abstract class PackageOptionDialog extends InterWheelDialog {

    /** Told the option the user chose. */
    protected interface Chosen {
        void chosen(int position, PackageWeight value);
    }

    /**
     * The list starts empty, so pressing ok before resetList only closes the dialog.
     */
    private List<PackageWeight> list = new ArrayList<>();

    protected PackageOptionDialog(Context context) {
        super(context);
    }

    protected void build(String title, final Chosen chosen) {
        buildWheel(title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.isEmpty()) {
                    // The wheel position indexes the list directly because resetList builds
                    // exactly one label per option, in list order.
                    int position = wheel.getCurrentItem();
                    chosen.chosen(position, list.get(position));
                }
                // The dialog closes whether or not an option was reported.
                dialog.dismiss();
            }
        });
    }

    /**
     * Requires build(); the wheel starts again at the first option.
     */
    public void resetList(List<PackageWeight> options) {
        // A null list is treated as empty. A non-null list is kept by reference, so later changes
        // by the caller reach ok but not the wheel labels.
        list = options != null ? options : new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (PackageWeight option : list) {
            labels.add(option.getLabel());
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(labels));
        wheel.setCurrentItem(0);
    }
}
