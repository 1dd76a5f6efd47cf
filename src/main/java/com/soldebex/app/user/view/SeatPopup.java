/*
 * Shows a bottom popup for picking seats. The constructor fills six price labels from the areas
 * array, marks each seat as selectable or sold according to seatIds, pre-checks the seats listed
 * in selectIds, and wires the confirm and cancel buttons. A seat's CheckBox tag holds its id only
 * when that seat is selectable, and the confirm listener reads those tags back, so the
 * availability set in the constructor decides which ids can be returned. With seatNum 4 the middle
 * row is hidden, and ids 2 and 3 are never read or returned. The chosen ids reach the caller
 * through the callback registered with setOnSelectShopCallBack.
 */
package com.soldebex.app.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * des:座位选择Popup
 */
public class SeatPopup extends PopupWindow {

    /**
     * Root view inflated from popup_seat; every seat, price label and button is looked up inside
     * it, and it becomes the popup's content.
     */
    private View mMenuView;

    /**
     * Receiver of the confirmed selection; it stays null until the setter is called.
     */
    private onSelectShopCallBack onSelectShopCallBack;


    /**
     * areas must hold at least six numeric strings, in the order extra seat, middle left, middle
     * right, front left, front middle, front right; fewer entries throw
     * ArrayIndexOutOfBoundsException and a non-numeric entry throws NumberFormatException.
     * selectIds is a comma-separated list of already chosen ids, seatNum chooses the layout (4 or
     * any other value), and seatIds lists the ids that can be picked.
     */
    public SeatPopup(Activity activity, String[] areas, final String selectIds, final int seatNum, List<String> seatIds) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_seat, null);
        AppCompatTextView tv_title=mMenuView.findViewById(R.id.tv_title);
        LinearLayout ll_mid=mMenuView.findViewById(R.id.ll_mid);
        final CheckBox cb_fujia=mMenuView.findViewById(R.id.cb_fujia);
        final CheckBox cb_mid_left=mMenuView.findViewById(R.id.cb_mid_left);
        final CheckBox cb_mid_right=mMenuView.findViewById(R.id.cb_mid_right);
        final CheckBox cb_before_left=mMenuView.findViewById(R.id.cb_before_left);
        final CheckBox cb_before_mid=mMenuView.findViewById(R.id.cb_before_mid);
        final CheckBox cb_before_right=mMenuView.findViewById(R.id.cb_before_right);
        AppCompatTextView tv_fujia_price=mMenuView.findViewById(R.id.tv_fujia);
        AppCompatTextView tv_mid_left_price=mMenuView.findViewById(R.id.tv_mid_left);
        AppCompatTextView tv_mid_right_price=mMenuView.findViewById(R.id.tv_mid_right);
        AppCompatTextView tv_before_left_price=mMenuView.findViewById(R.id.tv_before_left);
        AppCompatTextView tv_before_mid_price=mMenuView.findViewById(R.id.tv_before_mid);
        AppCompatTextView tv_before_right_price=mMenuView.findViewById(R.id.tv_before_right);
        // Each price is parsed to a double, formatted by AppUtils.formatMoney and suffixed with 元,
        // so the label shows whatever formatMoney makes of, for example, 120.0, followed by that
        // suffix.
        tv_fujia_price.setText(AppUtils.formatMoney(Double.parseDouble(areas[0]))+"元");
        tv_mid_left_price.setText(AppUtils.formatMoney(Double.parseDouble(areas[1]))+"元");
        tv_mid_right_price.setText(AppUtils.formatMoney(Double.parseDouble(areas[2]))+"元");
        tv_before_left_price.setText(AppUtils.formatMoney(Double.parseDouble(areas[3]))+"元");
        tv_before_mid_price.setText(AppUtils.formatMoney(Double.parseDouble(areas[4]))+"元");
        tv_before_right_price.setText(AppUtils.formatMoney(Double.parseDouble(areas[5]))+"元");
        //上面按区域去设置售价，这里按着座位去设置是否可以填充
        tv_title.setText("选择座位");
        // A seatNum of 4 removes the middle row, leaving only seats 1, 4, 5 and 6 on screen.
        if (seatNum==4){
            ll_mid.setVisibility(View.GONE);
        }
        // A seat listed in seatIds gets its selector background and a tag equal to its id;
        // otherwise it gets the sold image and no tag. The confirm listener checks this tag, so an
        // untagged seat is never reported even if its box is checked.
        if (seatIds.contains("1")){
            cb_fujia.setBackgroundResource(R.drawable.selector_seat_fujia);
            cb_fujia.setTag("1");
        }else {
            cb_fujia.setBackgroundResource(R.mipmap.seat_sell);
        }
        // Both branches treat seats 4 to 6 the same way; only the other branch also sets up middle
        // seats 2 and 3.
        if (seatNum==4){
            if (seatIds.contains("4")){
                cb_before_left.setBackgroundResource(R.drawable.selector_seat_before_left);
                cb_before_left.setTag("4");
            }else {
                cb_before_left.setBackgroundResource(R.mipmap.seat_sell);
            }
            if (seatIds.contains("5")){
                cb_before_mid.setBackgroundResource(R.drawable.selector_seat_before_mid);
                cb_before_mid.setTag("5");
            }else {
                cb_before_mid.setBackgroundResource(R.mipmap.seat_sell);
            }
            if (seatIds.contains("6")){
                cb_before_right.setBackgroundResource(R.drawable.selector_seat_before_right);
                cb_before_right.setTag("6");
            }else {
                cb_before_right.setBackgroundResource(R.mipmap.seat_sell);
            }
        }else {
            if (seatIds.contains("2")){
                cb_mid_left.setBackgroundResource(R.drawable.selector_seat_midleft);
                cb_mid_left.setTag("2");
            }else {
                cb_mid_left.setBackgroundResource(R.mipmap.seat_sell);
            }
            if (seatIds.contains("3")){
                cb_mid_right.setBackgroundResource(R.drawable.selector_seat_midright);
                cb_mid_right.setTag("3");
            }else {
                cb_mid_right.setBackgroundResource(R.mipmap.seat_sell);
            }
            if (seatIds.contains("4")){
                cb_before_left.setBackgroundResource(R.drawable.selector_seat_before_left);
                cb_before_left.setTag("4");
            }else {
                cb_before_left.setBackgroundResource(R.mipmap.seat_sell);
            }
            if (seatIds.contains("5")){
                cb_before_mid.setBackgroundResource(R.drawable.selector_seat_before_mid);
                cb_before_mid.setTag("5");
            }else {
                cb_before_mid.setBackgroundResource(R.mipmap.seat_sell);
            }
            if (seatIds.contains("6")){
                cb_before_right.setBackgroundResource(R.drawable.selector_seat_before_right);
                cb_before_right.setTag("6");
            }else {
                cb_before_right.setBackgroundResource(R.mipmap.seat_sell);
            }
        }
        // Pre-checking ignores availability: an id in selectIds whose seat is missing from seatIds
        // is still checked here, but it is dropped on confirm because its box has no tag.
        if (!TextUtils.isEmpty(selectIds)){
            // Matching is by exact string, so a list written as "1, 5" yields " 5" and seat 5
            // stays unchecked.
            List<String> ids=Arrays.asList(selectIds.split(","));
            if (ids.contains("1")){
                cb_fujia.setChecked(true);
            }
            if (seatNum==4){
                if (ids.contains("4")){
                    cb_before_left.setChecked(true);
                }
                if (ids.contains("5")){
                    cb_before_mid.setChecked(true);
                }
                if (ids.contains("6")){
                    cb_before_right.setChecked(true);
                }
            }else {
                if (ids.contains("2")){
                    cb_mid_left.setChecked(true);
                }
                if (ids.contains("3")){
                    cb_mid_right.setChecked(true);
                }
                if (ids.contains("4")){
                    cb_before_left.setChecked(true);
                }
                if (ids.contains("5")){
                    cb_before_mid.setChecked(true);
                }
                if (ids.contains("6")){
                    cb_before_right.setChecked(true);
                }
            }
        }
        //取消按钮
        AppCompatTextView tv_select_cancel = mMenuView
                .findViewById(R.id.tv_select_cancel);
        //确定按钮
        AppCompatTextView tv_select_commit = mMenuView
                .findViewById(R.id.tv_select_commit);
        //设置按钮监听
        tv_select_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, tapping confirm does nothing and the popup stays
                // open.
                if (onSelectShopCallBack == null) {
                    return;
                }
                // Ids are appended in fixed seat order, not in the order they were tapped, and
                // each id is followed by a comma.
                String selectId="";
                // The tag test comes before the checked test, so a box without a tag is skipped
                // even when it is checked; only tagged, checked boxes count.
                if ("1".equals(cb_fujia.getTag())){
                    if (cb_fujia.isChecked()){
                        selectId+="1,";
                    }
                }
                // This uses the same layout split as the constructor, so the hidden middle row
                // never contributes ids when seatNum is 4.
                if (seatNum==4){
                    if ("4".equals(cb_before_left.getTag())){
                        if (cb_before_left.isChecked()){
                            selectId+="4,";
                        }
                    }
                    if ("5".equals(cb_before_mid.getTag())){
                        if (cb_before_mid.isChecked()){
                            selectId+="5,";
                        }
                    }
                    if ("6".equals(cb_before_right.getTag())){
                        if (cb_before_right.isChecked()){
                            selectId+="6,";
                        }
                    }
                }else {
                    if ("2".equals(cb_mid_left.getTag())){
                        if (cb_mid_left.isChecked()){
                            selectId+="2,";
                        }
                    }
                    if ("3".equals(cb_mid_right.getTag())){
                        if (cb_mid_right.isChecked()){
                            selectId+="3,";
                        }
                    }
                    if ("4".equals(cb_before_left.getTag())){
                        if (cb_before_left.isChecked()){
                            selectId+="4,";
                        }
                    }
                    if ("5".equals(cb_before_mid.getTag())){
                        if (cb_before_mid.isChecked()){
                            selectId+="5,";
                        }
                    }
                    if ("6".equals(cb_before_right.getTag())){
                        if (cb_before_right.isChecked()){
                            selectId+="6,";
                        }
                    }
                }
                // The trailing comma is cut off before delivery. Checking the extra seat and the
                // front middle seat builds "1,5," and sends "1,5"; with nothing checked, an empty
                // string is sent.
                onSelectShopCallBack.onSelectCallback(!TextUtils.isEmpty(selectId)?selectId.substring(0,selectId.length()-1):"");
                // Dismissal comes after the callback, so the popup closes only once the ids have
                // been handed over.
                dismiss();
            }
        });
        //设置按钮监听
        tv_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without calling the callback, so no selection is
                // delivered.
                dismiss();
            }
        });
        // 设置SeatPopup的View
        this.setContentView(mMenuView);
        // 设置SeatPopup弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SeatPopup弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SeatPopup弹出窗体可点击
        this.setFocusable(true);
        // 设置SeatPopup弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // 设置SeatPopup弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Must be called before confirm is tapped for the selection to be delivered; a later call
     * replaces the earlier receiver.
     */
    public void setOnSelectShopCallBack(
            SeatPopup.onSelectShopCallBack onSelectShopCallBack) {
        this.onSelectShopCallBack = onSelectShopCallBack;
    }

    /**
     * Callback invoked by the confirm button with the selected seat ids.
     */
    public interface onSelectShopCallBack {
        /**
         * seats is a comma-separated list of the selected ids in ascending seat order, for example
         * "1,5", or an empty string when none was chosen.
         */
        void onSelectCallback(String seats);
    }
}
