/*
 * Shows approval records in a RecyclerView, one row per ApprovalNote, each with a head image, a
 * name, a department, a handle time and a status mark. On its first layout pass the RecyclerView's
 * measured width is split evenly among the items, and the adapter rebinds so that each row takes
 * that width. Holder.setData reads both width and getItemCount from the enclosing adapter, so
 * every row is laid out from adapter-wide state.
 */
package com.soldebex.app.user.businesscar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.businesscar.moudle.ApprovalNote;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.view.MyCircleImageView;

import java.util.List;

public class ApprovalAdapter extends BaseRecyclerAdapter<ApprovalNote> {
    private RecyclerView recyclerView;
    /**
     * Stays 0 until the first global layout finds at least one item, and 0 leaves rows with their
     * layout's own width.
     */
    private int width;

    public ApprovalAdapter(List<ApprovalNote> dataSet, Context context, RecyclerView recyclerView) {
        super(dataSet, context);
        this.recyclerView = recyclerView;
        // The listener removes itself on its first call, so the width is computed only once. If
        // the list is empty at that moment, width stays 0 for good.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int childCount = getItemCount();
                if (childCount > 0) {
                    int totalWidth = recyclerView.getMeasuredWidth();
                    // Integer division. 900 px over 4 items gives 225 each, and 1000 px over 3
                    // gives 333, with the 1 px remainder unused.
                    width = totalWidth / childCount;
                    // Rows bound before this point used width 0, so a full rebind is needed to
                    // apply the new width.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bus_person;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new Holder(v, v.getContext());
    }

    class Holder extends BaseHolder<ApprovalNote> {
        @BindView(R.id.bus_person_head)
        MyCircleImageView bus_person_head;
        @BindView(R.id.bus_person_check)
        ImageView bus_person_check;
        @BindView(R.id.bus_before)
        View bus_before;
        @BindView(R.id.bus_end)
        View bus_end;
        @BindView(R.id.bus_person_name)
        AppCompatTextView bus_person_name;
        @BindView(R.id.bus_person_deparment)
        AppCompatTextView bus_person_deparment;
        @BindView(R.id.bus_time)
        AppCompatTextView bus_time;

        public Holder(View itemView, Context mContext) {
            super(itemView, mContext);
        }

        @Override
        public void setData(ApprovalNote approvalNote, int position) {
            Glide.with(bus_person_head.getContext()).load(AppUtils.gainImgUrl(approvalNote.getUserheader())).error(R.mipmap.apply_head_default).into(bus_person_head);
            // With no handle time, both the time and the check mark are hidden. With a time, both
            // are shown and the mark depends on the status.
            if (TextUtils.isEmpty(approvalNote.getHandleTimeStr())) {
                bus_person_check.setVisibility(View.GONE);
                bus_time.setVisibility(View.GONE);
            } else {
                bus_time.setVisibility(View.VISIBLE);
                bus_time.setText(approvalNote.getHandleTimeStr());
                bus_person_check.setVisibility(View.VISIBLE);
                // The status is turned into a String so it can match the string constants. A
                // status that matches neither sets no image.
                if (String.valueOf(approvalNote.getBusinessApprovalStatus()).equals(AppConstant.BUSINESS_APPLY_STATE_REJECT)) {
                    bus_person_check.setImageResource(R.drawable.wrong);
                } else if (String.valueOf(approvalNote.getBusinessApprovalStatus()).equals(AppConstant.BUSINESS_APPLY_STATE_ADOPT)) {
                    bus_person_check.setImageResource(R.drawable.ok);
                }
            }
            bus_person_name.setText(approvalNote.getName());
            // The text is "(Org-Position)" when both parts are present, such as "(Sales-Manager)",
            // and "(Sales)" with no position. With no organization the text is left as it was.
            if (!TextUtils.isEmpty(approvalNote.getOrganizationName())) {
                if (!TextUtils.isEmpty(approvalNote.getPosition())) {
                    bus_person_deparment.setText("(" + approvalNote.getOrganizationName() + "-" + approvalNote.getPosition() + ")");
                } else {
                    bus_person_deparment.setText("(" + approvalNote.getOrganizationName() + ")");
                }
            }
            // The connectors are chosen by position. With 3 items, row 0 shows only bus_end, row 1
            // shows both, and row 2 shows only bus_before. A single item hides both.
            if (getItemCount() == 1) {
                bus_before.setVisibility(View.GONE);
                bus_end.setVisibility(View.GONE);
            } else {
                if (position == 0) {
                    bus_before.setVisibility(View.GONE);
                    bus_end.setVisibility(View.VISIBLE);
                } else if (position == getItemCount() - 1) {
                    bus_before.setVisibility(View.VISIBLE);
                    bus_end.setVisibility(View.GONE);
                } else {
                    bus_before.setVisibility(View.VISIBLE);
                    bus_end.setVisibility(View.VISIBLE);
                }
            }
            if (width > 0) {
                // The row's layout params are replaced with a fixed width and a wrapped height.
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }
    }
}
