/*
 * Shows a list of coupons passed in through refView, with an empty-state panel when there are none
 * and a link that opens the coupon history screen. getInstance keeps one shared instance in a
 * static field, and onDestroy clears it. onCreateView must have run and the fragment must be added
 * before refView can fill the list. Once the list has items, later refView calls leave it
 * unchanged.
 */
package com.brisalor.user.activity.intercity.fragment;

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

public class SpellCouponsFragment extends Fragment {
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Shared instance returned by getInstance; reset in onDestroy so a new one can be made.
     */
    private static SpellCouponsFragment spellCouponsFragment;
    protected RecyclerView listView;
    protected CouponAdapter adapter;
    protected LinearLayout coupon_look_ll;
    protected LinearLayout ll_have_not;//暂无优惠卷

    public static SpellCouponsFragment getInstance() {
        // Creates the instance on the first call; later calls return the same object until it is
        // destroyed.
        if (spellCouponsFragment == null) {
            spellCouponsFragment = new SpellCouponsFragment();
        }
        return spellCouponsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container,
                             @Nullable
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);

        listView = (RecyclerView) view.findViewById(R.id.lv_coupons);
        coupon_look_ll = (LinearLayout) view.findViewById(R.id.coupon_look_ll);
        ll_have_not = (LinearLayout) view.findViewById(R.id.ll_have_not);
        coupon_look_ll = (LinearLayout) view.findViewById(R.id.coupon_look_ll);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setNestedScrollingEnabled(false);

        coupon_look_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryCouponActivity.class);
                // Opens the history screen with the fixed extras type 0 and couponType 3 for that
                // screen to read.
                intent.putExtra("type", 0);
                intent.putExtra("couponType", 3);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //刷新ui
    public void refView(List<CouponsInfo> infos) {

        // Drops calls made before the fragment is attached, since the views from onCreateView may
        // not exist yet.
        if (!isAdded()) {
            return;
        }
        // Keeps the first list that filled the adapter: a later call is skipped while the current
        // adapter reports any items.
        if (adapter != null && adapter.getItemCount() > 0) {
            return;
        }
        if (infos != null && infos.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            ll_have_not.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            ll_have_not.setVisibility(View.VISIBLE);
        }


        // Copies the entries into a new list, so the adapter does not hold the caller's list; a
        // null argument gives an empty list.
        List<CouponsInfo> couponList = new ArrayList<CouponsInfo>();
        if (infos != null && infos.size() > 0) {
            couponList.addAll(infos);
        }
        adapter = new CouponAdapter(getContext(), couponList, 5);

        listView.setAdapter(adapter);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it still points to this object, so destroying an older
        // instance does not drop a newer one.
        if (spellCouponsFragment == this) {
            spellCouponsFragment = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter field is kept after the view is gone; only its data is cleared here.
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
