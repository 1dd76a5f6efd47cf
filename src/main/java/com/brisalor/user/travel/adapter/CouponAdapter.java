/*
 * Binds coupon cards in a RecyclerView. The type given to the constructor picks the styling. Types
 * 1, 2 and 5 use colored backgrounds and text. Any other value shows a status ribbon with a grey
 * background chosen from the coupon's order type, and types 3 and 4 also label the ribbon and grey
 * the text. Selection lives in the id and selected_index pair: setSelected and resetData set it, a
 * card tap toggles it and reports to the selectCoupon listener, and getSelected reads it back.
 * Each card shows either a discount with a cap or a fixed amount with its threshold rule, plus
 * dates, category and city.
 */
package com.brisalor.user.travel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.haozhang.lib.SlantedTextView;
import com.brisalor.user.R;
import com.brisalor.user.travel.module.CouponsInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.BitmapUtil;
import com.brisalor.user.view.CouponItemBg;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
    private Context context;
    private List<CouponsInfo> list;
    /**
     * When null, cards get neither selection highlighting nor a click handler, so the list is
     * display-only.
     */
    private selectCoupon listener;
    /**
     * Formats the coupon's start and end, given as millisecond timestamps, as year-month-day.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Display mode that chooses colors and backgrounds in onBindViewHolder (1, 2, 5 colored; 3
     * used; 4 expired; others grey by order type).
     */
    private int type;
    /**
     * Id of the coupon last set or tapped. It stays set after a deselect, when only selected_index
     * returns to -1.
     */
    private String id;
    /**
     * Position of the selected coupon in list, or -1 for none.
     */
    private int selected_index = -1;

    public CouponAdapter(Context context, List<CouponsInfo> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * The selection follows the chosen coupon's id into the new list and is cleared if that coupon
     * is no longer there.
     */
    public void resetData(List<CouponsInfo> data) {
        this.list = data;
        int old_index = selected_index;
        selected_index = -1;
        // Example: "c7" selected at index 2, new list has "c7" at index 0, so selected_index
        // becomes 0. If nothing was selected before, the selection stays at -1 even when the id is
        // present.
        if (old_index != -1 && id != null && data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (id.equals(data.get(i).getId())) {
                    selected_index = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Never returns null. With no valid selection it returns a fresh CouponsInfo whose data is
     * "0".
     */
    public CouponsInfo getSelected() {
        CouponsInfo couponsInfo = new CouponsInfo();
        couponsInfo.setData("0");
        if (selected_index != -1 && selected_index < list.size())  return list.get(selected_index);
        else return couponsInfo;
    }

    /**
     * Records id even when no coupon matches. In that case selected_index keeps its previous
     * value.
     */
    public void setSelected(String id) {
        this.id = id;
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    selected_index = i;
                    break;
                }
            }
        }
    }

    public void clickAble(selectCoupon select) {
        this.listener = select;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons_new, parent, false));
    }

    // scales the background image to the item's height
    private Bitmap getTypeImageBitmap(int srcId, CouponHolder holder) {
        // Uses the height from the item's layout params, so the item layout needs a fixed height.
        // The factor is uniform, e.g. a 300px item and a 150px image give a scale of 2.0 on both
        // axes.
        int height = holder.itemView.getLayoutParams().height;
        Resources res = holder.itemView.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, srcId);
        float scaleHeight = (height * 1.0f) / bmp.getHeight();
        bmp = BitmapUtil.scaleBitmap(bmp, scaleHeight, scaleHeight);
        return bmp;
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        CouponsInfo info = list.get(position);
        if (listener!=null) {
            // With an id set, a card is highlighted only if its id matches and selected_index is
            // not -1, so a card tapped off keeps the matching id but is drawn unselected.
            if (id != null && !id.equals("")) {
                if (!id.equals("")) {
                    if (id.equals(info.getId()) && selected_index != -1)
                        holder.item_coupon_bg.selected(true);
                    else
                        holder.item_coupon_bg.selected(false);
                }
            } else {
                // Without an id, only position 0 can be highlighted, and only when selected_index
                // is 0. No other card is reset here.
                if (position==0 && selected_index==0)
                    holder.item_coupon_bg.selected(true);
            }
        }

        // Types 2, 1 and 5 get orange, green and red text on their own backgrounds.
        if (type == 2) {
            holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_bg_common, holder));
            holder.coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
            holder.coupon_money.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
            holder.coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));

        } else if (type == 1) {
            holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_bg_rent, holder));
            holder.coupon_money.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
            holder.coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
            holder.coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.selected_green));

        } else if (type == 5) {
            holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_spellcar, holder));
            holder.coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
            holder.coupon_money.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
            holder.coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.selected_red));

        } else {
            // The status ribbon is shown for every other type. It is measured with unspecified
            // size specs before its text is set.
            holder.text_type.setVisibility(View.VISIBLE);

            holder.text_type.measure(0, 0);


            // Order types "1", "2" and "3" pick grey backgrounds. Any other non-empty value sets
            // no image in this branch.
            if (!TextUtils.isEmpty(info.getCouponUseOrderType())){
                if (info.getCouponUseOrderType().equals("1")) {
                    holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_common_gray, holder));
                } else if (info.getCouponUseOrderType().equals("2")) {
                    holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_gray_rent, holder));
                } else if (info.getCouponUseOrderType().equals("3")){
                    holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_gray_spellcar, holder));
                }
            }else{
                holder.img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_common_gray, holder));
                // An empty order type also resets the card background's image and its colors.
                holder.item_coupon_bg.resetImgId(R.mipmap.img_common_gray, R.color.selected_green, R.color.color_gray_7f);
            }
            if (type == 3) {
                holder.text_type.setText("已使用");
            }
            if (type == 4) {
                holder.text_type.setText("已过期");
            }
            // Used and expired cards grey every text field. Other types that fall into this branch
            // keep their default colors and no ribbon text is set.
            if (type == 3 || type == 4) {
                holder.coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
                holder.coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
                holder.coupon_money.setTextColor(ContextCompat.getColor(context, R.color.coupon_data));
                holder.coupon_time.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
                holder.coupon_rule_detail.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
                holder.coupon_type.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
                holder.coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
                holder.coupon_up.setTextColor(ContextCompat.getColor(context, R.color.coupon_text));
            }
        }

        // Type 0 is a discount. It shows the discount rate in coupon_rule at 25sp and a cap line
        // built from getMax, and hides the amount fields.
        if (info.getType() == 0) {//打折
            holder.coupon_zhe.setVisibility(View.VISIBLE);
            // Text colors change only for active coupons, so used and expired cards keep the grey
            // set above.
            if (type != 3 && type != 4) { //已使用和已过期的不改颜色
                //设置打折字体颜色，红色
                if (type == 5) {
                    holder.coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
                } else
                    //设置打折字体颜色，橘黄
                    if (type == 2) {
                    holder.coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
                } else    //设置打折字体颜色，绿色
                    if (type == 1) {
                    holder.coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
                }
                holder.coupon_up.setTextColor(Color.parseColor("#6C6C6C"));
            }
            holder.coupon_up.setVisibility(View.VISIBLE);
            holder.coupon_up.setText("上限" + com.brisalor.user.util.AppUtils.formatMoney(info.getMax()));
            holder.coupon_money.setVisibility(View.GONE);//不用满减显示
            holder.coupon_yuan.setVisibility(View.GONE);//不用满减显示
            holder.coupon_rule.setTextSize((float) 25.0);//几折设置字体大小
            holder.coupon_rule.setText(info.getData());  //设置打几折；
        } else {
            holder.coupon_up.setVisibility(View.GONE);//上限金额
            holder.coupon_zhe.setVisibility(View.GONE);//折扣显示
            holder.coupon_rule.setTextSize((float) 12.0);//设置字体大小
            holder.coupon_yuan.setVisibility(View.VISIBLE);//满减显示
            holder.coupon_money.setVisibility(View.VISIBLE);//满减显示
            holder.coupon_money.setText(info.getData());
        }
        // Both timestamps must be numeric strings. Long.valueOf throws NumberFormatException
        // otherwise.
        String time = simpleDateFormat.format(Long.valueOf(info.getStart())) + " 至 " + simpleDateFormat.format(Long.valueOf(info.getEnd()));
        holder.coupon_time.setText(time);

        if (listener != null) {
            holder.lay_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound position, so the
                    // handler follows the card if items shift.
                    id = list.get(holder.getAdapterPosition()).getId();
                    // Toggles based on the card's current highlight. An unhighlighted card becomes
                    // the selection, and a highlighted one clears it.
                    if (holder.item_coupon_bg.isIs_selected() == false) {
                        selected_index = holder.getAdapterPosition();
                    } else {
                        selected_index = -1;
                    }

                    // The listener is called on every tap, including a deselect, with the tapped
                    // coupon. The full refresh then repaints all highlights.
                    listener.getCoupon(list.get(holder.getAdapterPosition()));
                    notifyDataSetChanged();
                }
            });
        }
        // An empty order type maps to 0, which getType labels as platform-issued. A non-numeric
        // value makes parseInt throw.
        holder.coupon_type.setText(getType(TextUtils.isEmpty(info.getCouponUseOrderType()) ? 0 : Integer.parseInt(info.getCouponUseOrderType())));
        /*根据满减还是折扣设置满减金额*/

        //0折扣 1满减 2立减
        if (info.getType() != 0) {
            // Overwrites the rule text only for non-discount coupons. Discount cards keep the rate
            // set above.
            holder.coupon_rule.setText(getRule(info.getRule1(), info.getType()));
        }
        holder.coupon_rule_detail.setText(info.getCityName() + "使用");
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class CouponHolder extends RecyclerView.ViewHolder {
        private ImageView img;     //图片
        private SlantedTextView text_type;   //显示优惠券的状态
        private AppCompatTextView coupon_yuan;   //元
        private AppCompatTextView coupon_money;   //金额
        private AppCompatTextView coupon_rule;   //规则
        private AppCompatTextView coupon_rule_detail;   //详细规则
        private AppCompatTextView coupon_type;   //优惠券类型
        private AppCompatTextView coupon_time;   //有效期
        private CouponItemBg item_coupon_bg;
        private LinearLayout lay_item_click;
        private AppCompatTextView coupon_zhe;//5折
        private AppCompatTextView coupon_up;//上限15.00元

        private CouponHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            text_type = itemView.findViewById(R.id.text_type);
            coupon_yuan = itemView.findViewById(R.id.coupon_yuan);
            coupon_money = itemView.findViewById(R.id.coupon_money);
            coupon_type = itemView.findViewById(R.id.coupon_type);
            coupon_time = itemView.findViewById(R.id.coupon_time);
            coupon_rule = itemView.findViewById(R.id.coupon_rule);
            coupon_rule_detail = itemView.findViewById(R.id.coupon_rule_detail);
            item_coupon_bg = itemView.findViewById(R.id.item_coupon_bg);
            lay_item_click = itemView.findViewById(R.id.lay_item_click);
            coupon_zhe = itemView.findViewById(R.id.coupon_zhe);//5折
            coupon_up = itemView.findViewById(R.id.coupon_up);//上限15.00元
        }
    }

    /**
     * For type 1, a positive threshold gives "满" plus the amount, e.g. 30.0 gives "满30.0", while 0
     * or less gives "无门槛". Type 2 gives "立减". Any other type shows the number itself.
     */
    private String getRule(double money, int type) {
        if(type==1) { // 满减
            if (money > 0) {
                return "满" + money;
            } else {
                return "无门槛";
            }
        }else if(type==2){
            return "立减";
        }else{
            return money+"";
        }
    }


    /**
     * Empties the list object given to the constructor or resetData in place, so the caller's list
     * is emptied too. No change is signalled to the RecyclerView.
     */
    public void clearData() {
        list.clear();
    }

    /**
     * Maps order types 1 to 3 to their category labels. Every other value, including 0, is
     * labelled platform-issued.
     */
    private String getType(int type) {
        String rule = "";
        switch (type) {
            case 1:
                rule = "通用优惠券";
                break;
            case 2:
                rule = "分时优惠券";
                break;
            case 3:
                rule = "城际优惠券";
                break;
            default:
                rule="平台发放";
                break;
        }
        return rule;
    }

    /**
     * Callback the host supplies through clickAble. It receives the coupon on each card tap.
     */
    public interface selectCoupon {
        void getCoupon(CouponsInfo couponsInfo);
    }
}
