/*
 * Displays a coupon list that a caller pushes in through setData, showing either the list or a
 * no-coupons block. Tapping coupon_look_ll opens the history screen. setData fills the view only
 * once, because later calls return early while the adapter has rows.
 */
package com.brisalor.user.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.R;
import com.brisalor.user.activity.person.coupon.HistoryCouponActivity;
import com.brisalor.user.travel.adapter.CouponAdapter;
import com.brisalor.user.travel.module.CouponsInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponsFragment extends Fragment {
    /**
     * Single shared instance reused by every getInstance call. It is released when the fragment
     * is destroyed, so the next call creates a new one.
     */
    private static OrderCouponsFragment orderCouponsFragment;

    public static OrderCouponsFragment getInstance() {
        if (orderCouponsFragment == null) {
            orderCouponsFragment = new OrderCouponsFragment();
        }
        return orderCouponsFragment;
    }

    protected RecyclerView listView;
    protected LinearLayout coupon_look_ll,ll_have_not;
    protected CouponAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        listView = view.findViewById(R.id.lv_coupons);
        coupon_look_ll = view.findViewById(R.id.coupon_look_ll);
        ll_have_not = view.findViewById(R.id.ll_have_not);
        coupon_look_ll = view.findViewById(R.id.coupon_look_ll);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setNestedScrollingEnabled(false);
        // Passes type 0 and couponType 1 as extras; the history fragments in this package read
        // keys of the same names from their arguments.
        coupon_look_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryCouponActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("couponType", 1);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setData(List<CouponsInfo> data) {
        // While detached, pushed data is dropped rather than kept for later.
        if (isAdded()) {
            // The first non-empty fill wins: while the current adapter holds rows, later calls
            // stop here and their data is ignored.
            if (adapter != null && adapter.getItemCount() > 0) {
                return;
            }

            if (data != null && data.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                ll_have_not.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                ll_have_not.setVisibility(View.VISIBLE);
            }
            // Copies into a fresh list so the adapter never holds the caller's list object. Null
            // or empty data yields an empty adapter, which still lets a later call replace it.
            List<CouponsInfo> couponsInfos = new ArrayList<>();
            if (data != null && data.size() > 0) {
                couponsInfos.addAll(data);
            }
            adapter = new CouponAdapter(getContext(), couponsInfos, 2);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points here, so destroying an older
        // instance cannot drop a newer one.
        if (orderCouponsFragment == this) {
            orderCouponsFragment = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view; if clearData leaves it with no items, the check in
        // setData lets the first call after the view is rebuilt attach a new adapter.
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
