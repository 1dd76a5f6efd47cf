/*
 * Shows the order coupons handed in through setData and opens HistoryCouponActivity from the
 * look-up row. onCreateView binds the views. The list stays empty until a caller holding the
 * instance from getInstance calls setData, which builds a new CouponAdapter only while no rows are
 * shown. onDestroyView clears the adapter's data.
 */
package com.soldebex.app.user.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.coupon.HistoryCouponActivity;
import com.soldebex.app.user.travel.adapter.CouponAdapter;
import com.soldebex.app.user.travel.module.CouponsInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponsFragment extends Fragment {
    /**
     * Filled lazily by getInstance and never reset in this class, so every call returns the same
     * object.
     */
    private static OrderCouponsFragment orderCouponsFragment ;
    protected CouponAdapter adapter;
    protected LinearLayout ll_have_not;
    protected RecyclerView listView;
    protected LinearLayout coupon_look_ll;

    public static OrderCouponsFragment getInstance() {
        if(orderCouponsFragment==null){
            orderCouponsFragment = new OrderCouponsFragment();
        }
        return orderCouponsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        listView = (RecyclerView) view.findViewById(R.id.lv_coupons);
        coupon_look_ll = (LinearLayout)view. findViewById(R.id.coupon_look_ll);
        ll_have_not = (LinearLayout) view.findViewById(R.id.ll_have_not);
        coupon_look_ll = (LinearLayout) view.findViewById(R.id.coupon_look_ll);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setNestedScrollingEnabled(false);
        coupon_look_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the keys HistoryCouponFragment reads from its arguments, and
                // couponType 1 selects its typed-coupon request with target "1".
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

    public void setData(List<CouponsInfo>  couponsInfoList) {
        // Does nothing when the fragment is not added, since the views bound in onCreateView may
        // not exist yet.
        if (this.isAdded()){
            // The first non-empty load wins: if 3 coupons were set, a later call with 5 returns
            // here and the 3 stay shown. An empty load leaves the adapter with 0 items, so the
            // next call still gets through.
            if (adapter != null && adapter.getItemCount() > 0) {
                return;
            }

            if (couponsInfoList != null && couponsInfoList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                ll_have_not.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                ll_have_not.setVisibility(View.VISIBLE);
            }
            // The caller's coupons are copied into a new list, so the adapter is not handed the
            // caller's list.
            List<CouponsInfo> couponsInfolist = new ArrayList<>();
            if (couponsInfoList != null && couponsInfoList.size() > 0) {
                couponsInfolist.addAll(couponsInfoList);
            }
            adapter = new CouponAdapter(getContext(), couponsInfolist, 2);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
