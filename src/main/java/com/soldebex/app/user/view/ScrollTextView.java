package com.soldebex.app.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.bean.SecurityRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice that shows the records' messages in turn, a new one every few seconds; a tap
 * opens the shown record's page through the callback.
 */
public class ScrollTextView extends AppCompatTextView {

    /**
     * Milliseconds each message stays before the next one.
     */
    private static final long SCROLL_INTERVAL = 3000;

    /**
     * Bound to the main looper, so the timed turns run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SecurityRecord> records = new ArrayList<>();
    private Callback callback;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // records is never empty here: the turn is posted only with two or more records, and
            // startScroll stops it before clearing. With 3 records the index goes 0, 1, 2, 0.
            index = (index + 1) % records.size();
            show();
            // Posts itself again, so it keeps running until stopScroll removes it.
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setOnClickListener(v -> {
            // The size check covers an empty list, where index stays 0.
            if (callback != null && index < records.size()) {
                SecurityRecord record = records.get(index);
                callback.safeToUrl(record.getUrl(), record.getMsg());
            }
        });
    }

    /**
     * Shows the first record at once; with more than one record the messages then take turns.
     */
    public void startScroll(List<SecurityRecord> list, Callback callback) {
        // The old loop is stopped first so that two loops never run at once on the new list.
        stopScroll();
        this.callback = callback;
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        index = 0;
        if (records.isEmpty()) {
            setText("");
            return;
        }
        show();
        if (records.size() > 1) {
            handler.postDelayed(next, SCROLL_INTERVAL);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(next);
    }

    private void show() {
        setText(records.get(index).getMsg());
    }

    public interface Callback {
        void safeToUrl(String url, String title);
    }
}
