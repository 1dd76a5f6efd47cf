/*
 * Shows a dialog that cannot be cancelled and lists the flights for one route number, where the
 * user picks exactly one row and then confirms or cancels. The constructor captures the screen
 * metrics. builder inflates the layout, wires the RecyclerView to the inner adapter and sizes the
 * panel, and ok and cancel attach the button handlers. Calls must follow that order, because show,
 * ok, cancel and the selection all use fields that builder sets. The adapter holds the single
 * selected index, which getSelectedItem reads back after the user confirms.
 */
package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.bean.Airplane;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ConfirmTravelDialog {
    protected Dialog dialog;
    protected Context context;
    private DisplayMetrics displayMetrics;
    private AppCompatTextView text_number, btn_ok, btn_cancel;
    private LinearLayout lay_list;
    private RecyclerView recyclerView;
    private ThisAdapter adapter;

    /**
     * Screen size is read once here. If no WindowManager is returned the metrics stay at zero, and
     * the panel width set in builder becomes zero too.
     */
    public ConfirmTravelDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /**
     * Must run before show, ok or cancel, since it creates dialog and the two buttons they use.
     * The list is handed to the adapter unchanged, and getItemCount counts a null list as empty.
     */
    public ConfirmTravelDialog builder(List<Airplane> airplanes, String route_no) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_travel, null);
        text_number = view.findViewById(R.id.text_number);
        lay_list = view.findViewById(R.id.lay_list);
        recyclerView = view.findViewById(R.id.list_airplane);
        recyclerView.addItemDecoration(new MyRecyclerViewDirection(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ThisAdapter(context, airplanes);
        recyclerView.setAdapter(adapter);
        // The route number follows a fixed label, and string concatenation turns a null route_no
        // into the text null.
        text_number.setText("航班号:" + route_no);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside touches do not close it, so it closes only through the dismiss
        // calls in the ok and cancel handlers.
        dialog.setCancelable(false);

        LinearLayout lay_bg = (LinearLayout) view.findViewById(R.id.lay_bg);
        // Panel width is 95 percent of the screen: a 1080 px screen gives (int)(1080 * 0.95) =
        // 1026 px. The panel fills the height of its FrameLayout parent.
        lay_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels * 0.95), ViewGroup.LayoutParams.MATCH_PARENT));
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Runs the caller's listener first and then dismisses, so the listener can still call
     * getSelectedItem while the dialog is open. listener must not be null, because it is called
     * without a check on each tap, and calling ok again replaces the earlier handler.
     */
    public ConfirmTravelDialog ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same order as ok: the caller's listener runs, then the dialog is dismissed, and listener
     * must not be null.
     */
    public ConfirmTravelDialog cancel(final View.OnClickListener listener) {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Returns null only before builder has created the adapter. After that it returns the flight
     * at the stored index, which needs a non-empty list.
     */
    public Airplane getSelectedItem() {
        if (adapter != null) {
            return adapter.getSelectedItem();
        }
        return null;
    }

    /**
     * Single-choice list: each row's checked state is derived from selected_position on every bind
     * instead of being stored per row.
     */
    private class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.ThisHolder> {
        private Context context;
        private List<Airplane> airplanes;
        /**
         * Index of the checked flight. Starting at 0 means the first flight is chosen until the
         * user taps another.
         */
        private int selected_position = 0;
        /**
         * Renders times as month, day, hour and minute in the China locale, for example 03月05日
         * 14:30.
         */
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

        private ThisAdapter(Context context, List<Airplane> airplanes) {
            this.context = context;
            this.airplanes = airplanes;
        }

        private Airplane getSelectedItem() {
            return airplanes.get(selected_position);
        }

        @Override
        public ThisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_airplane_select, parent, false);
            return new ThisHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ThisHolder holder, final int position) {
            if (selected_position == position) {
                holder.check_item.setChecked(true);
            } else {
                holder.check_item.setChecked(false);
            }
            holder.check_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not the bound position. The full
                    // refresh then rebinds every row, so the previously checked box is cleared.
                    selected_position = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            holder.text_start_address.setText(airplanes.get(position).getAirFrom());
            // The start and end times go through Long.valueOf, so SimpleDateFormat formats them as
            // epoch milliseconds.
            holder.text_start_time.setText(simpleDateFormat.format(Long.valueOf(airplanes.get(position).getPlaneStartTime())));
            holder.text_end_address.setText(airplanes.get(position).getAirTo());
            holder.text_end_time.setText(simpleDateFormat.format(Long.valueOf(airplanes.get(position).getPlaneEndTime())));

            // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height
            // without needing a laid-out parent.
            holder.lay_bg_air.measure(0, 0);
            // With more than three flights, the first bind caps the list container at three row
            // heights so the rest scroll. For example, rows of 120 px give 360 px. The
            // RecyclerView's LinearLayout params object is reused and assigned to lay_list.
            if (airplanes.size() > 3 && position == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.height = holder.lay_bg_air.getMeasuredHeight() * 3;
                lay_list.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getItemCount() {
            return airplanes != null ? airplanes.size() : 0;
        }

        protected class ThisHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView text_start_address, text_start_time, text_end_address, text_end_time;
            private CheckBox check_item;
            private LinearLayout lay_bg_air;

            public ThisHolder(View itemView) {
                super(itemView);
                text_start_address = itemView.findViewById(R.id.text_start_address);
                text_start_time = itemView.findViewById(R.id.text_start_time);
                text_end_address = itemView.findViewById(R.id.text_end_address);
                text_end_time = itemView.findViewById(R.id.text_end_time);
                check_item = itemView.findViewById(R.id.check_item);
                lay_bg_air = itemView.findViewById(R.id.lay_bg_air);
            }
        }
    }
}
