/*
 * Builder collects the container, the position, the titled items and an optional listener.
 * create() then builds a horizontal row of text views inside a focusable PopupWindow and shows it
 * at once at (x, y). A tap on an item closes the popup before reporting the title and index, so
 * the listener's dismiss() is also reached.
 */
package com.soldebex.app.user.jg.jmessage.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small row of choices shown at a point over a chat message (the point is in screen
 * coordinates, over the given container). A tap on a choice reports its title and index and closes
 * the row; a tap elsewhere closes it.
 */
public class TipView {

    private final PopupWindow popup;

    private TipView(Builder builder) {
        Context context = builder.context;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // #CC000000 is black at 0xCC (204 of 255) alpha, drawn behind the white item text.
        row.setBackgroundColor(Color.parseColor("#CC000000"));
        // 10 dp in pixels: each item gets this on its left and right and half of it above and
        // below. At density 3 that is 30 px and 15 px.
        int padding = dp(context, 10);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is shown.
        popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches can dismiss the popup; being
        // transparent, it leaves only the row's own colour visible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        for (int i = 0; i < builder.items.size(); i++) {
            // Copies of the index and title are captured for the click lambda, which runs after
            // the loop has finished.
            final int position = i;
            final String title = builder.items.get(i).getTitle();
            TextView item = new TextView(context);
            item.setText(title);
            item.setTextColor(Color.WHITE);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                popup.dismiss();
                if (builder.listener != null) {
                    builder.listener.onItemClick(title, position);
                }
            });
            row.addView(item);
        }
        // Fires on every close (item tap, outside tap, back or dismiss()), so an item tap calls
        // both onItemClick and dismiss on the listener.
        popup.setOnDismissListener(() -> {
            if (builder.listener != null) {
                builder.listener.dismiss();
            }
        });
        // With NO_GRAVITY, x and y place the popup's top-left corner in the container's window.
        popup.showAtLocation(builder.container, Gravity.NO_GRAVITY, builder.x, builder.y);
    }

    /**
     * Closing from here also runs the dismiss listener set in the constructor.
     */
    public void dismiss() {
        popup.dismiss();
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(String itemString, int position);

        void dismiss();
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup container;
        private final int x;
        private final int y;
        /**
         * Items appear left to right in the order addItem was called; with no items the row is
         * empty.
         */
        private final List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context, ViewGroup container, int x, int y) {
            this.context = context;
            this.container = container;
            this.x = x;
            this.y = y;
        }

        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the row and returns it. */
        public TipView create() {
            return new TipView(this);
        }
    }
}
