/*
 * Shows a coupon list that a caller pushes in through refView, either as rows or as a no-coupons
 * block. Tapping coupon_look_ll opens the history screen with couponType 2. It works like
 * OrderCouponsFragment but passes 1 to CouponAdapter, and nothing here clears the shared instance.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RentalCouponsFragment extends Fragment {
    /**
     * This instance is created lazily and never reset in this class, so every getInstance call
     * returns this same object.
     */
    private static RentalCouponsFragment rentalCouponsFragment;

    public static RentalCouponsFragment getInstance() {
        if (rentalCouponsFragment == null) {
            rentalCouponsFragment = new RentalCouponsFragment();
        }
        return rentalCouponsFragment;
    }

    protected RecyclerView listView;
    protected LinearLayout coupon_look_ll, ll_have_not;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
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
        coupon_look_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extras use the key names the history fragments read from their arguments;
                // couponType 2 selects the per-user endpoint with target 2 there.
                Intent intent = new Intent(getActivity(), HistoryCouponActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("couponType", 2);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refView(List<CouponsInfo> data) {
        if (isAdded()) {
            // While the adapter holds rows, later calls return here, so only the first non-empty
            // list is ever shown.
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
            // The data is copied into a new list and a new adapter is attached each time. Null or
            // empty input gives an empty adapter, which a later call may still replace.
            List<CouponsInfo> couponsInfos = new ArrayList<>();
            if (data != null && data.size() > 0) {
                couponsInfos.addAll(data);
            }
            adapter = new CouponAdapter(getContext(), couponsInfos, 1);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is kept across view rebuilds. If clearData empties it, the guard in refView
        // lets the next call attach a new one.
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
