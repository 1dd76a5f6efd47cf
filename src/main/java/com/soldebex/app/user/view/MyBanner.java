package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * Launch-screen banner. The library calls start() when a touch ends and stop() when one begins;
 * both are passed on to the Callback, so a screen that pages the banner by its own timer pauses
 * and resumes with the user's finger.
 */
public class MyBanner extends Banner<String, BannerAdapter<String, ? extends RecyclerView.ViewHolder>> {

    private Callback callback;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With null, events are no longer forwarded; the library's own start and stop still run.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Banner start() {
        // The library's start runs first, then the callback.
        super.start();
        if (callback != null) {
            callback.start();
        }
        // Returns this so that chained library calls keep working.
        return this;
    }

    @Override
    public Banner stop() {
        super.stop();
        if (callback != null) {
            callback.stop();
        }
        return this;
    }

    public interface Callback {
        void start();

        void stop();
    }
}
