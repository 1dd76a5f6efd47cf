/*
 * Lists coupons in a RecyclerView, showing each one's amount, unit, condition text, validity
 * period and an optional rule link that opens a web page. The constructor's type picks one style
 * for every row: used (3), unavailable (4), or the normal coloured look. Once a listener is
 * registered with clickAble, rows become tappable and a single selection is kept in selected_index
 * and id. setSelected, resetData, onBindViewHolder and the click handler all read and write that
 * selection. getSelected hands back the chosen coupon, or a placeholder whose data is 0 when
 * nothing is chosen.
 */
package com.soldebex.app.user.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.util.FormatUtils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {

    private Context context;
    private List<CouponsInfo> list;

    /**
     * When null, rows get no click handler and keep the background and tag they were inflated
     * with, so no selection shows.
     */
    private selectCoupon listener;
    /**
     * Position of the chosen coupon in list, or -1 for none.
     */
    private int selected_index = -1;
    /**
     * Id of the coupon last chosen by setSelected or a tap. It stays set after a tap clears the
     * selection, so highlighting also checks selected_index.
     */
    private String id;
    // 3 已使用, 4 不可用, 其他 可用
    private int type;

    public CouponAdapter(Context context, List<CouponsInfo> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * The selection follows the chosen coupon's id into the new list and is cleared if that coupon
     * is no longer there.
     */
    public void resetData(List<CouponsInfo> list) {
        this.list = list;
        // Only whether something was chosen carries over; the new position is found by id. For
        // example, coupon A at index 2 before and at 0 in the new list gives selected_index 0.
        int old_index = selected_index;
        selected_index = -1;
        if (old_index != -1 && id != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    selected_index = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public CouponsInfo getSelected() {
        // A placeholder with data 0 lets callers read getData without a null check when nothing is
        // chosen or the index has fallen outside the list.
        CouponsInfo info = new CouponsInfo();
        info.setData(0d);
        return selected_index == -1 || list == null || selected_index >= list.size() ? info : list.get(selected_index);
    }

    /**
     * Moves selected_index to the first coupon with this id and leaves it unchanged when none
     * matches. id must be non-null once list is set, and rows redraw only on the next bind.
     */
    public void setSelected(String id) {
        this.id = id;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    selected_index = i;
                    break;
                }
            }
        }
    }

    public void clickAble(selectCoupon listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        CouponsInfo couponsInfo = list.get(position);
        // The tag written beside each background records whether the row is highlighted; the click
        // handler reads it to choose between selecting and clearing.
        if (listener != null) {
            // Without an id, only the first row can be highlighted, and only when selected_index
            // is 0. With an id, the row whose id matches is highlighted unless the selection has
            // been cleared to -1.
            if (TextUtils.isEmpty(id)) {
                if (position == 0 && selected_index == 0) {
                    holder.rl_coupon_item_bg.setBackgroundResource(R.drawable.bg_coupons_item_focus_bg);
                    holder.rl_coupon_item_bg.setTag(true);
                } else {
                    holder.rl_coupon_item_bg.setBackgroundResource(R.drawable.bg_coupons_item_bg);
                    holder.rl_coupon_item_bg.setTag(false);
                }
            } else {
                if (id.equals(couponsInfo.getId()) && selected_index != -1) {
                    holder.rl_coupon_item_bg.setBackgroundResource(R.drawable.bg_coupons_item_focus_bg);
                    holder.rl_coupon_item_bg.setTag(true);
                } else {
                    holder.rl_coupon_item_bg.setBackgroundResource(R.drawable.bg_coupons_item_bg);
                    holder.rl_coupon_item_bg.setTag(false);
                }
            }
        }

        holder.iv_coupon_type.setBackgroundResource(R.mipmap.icon_coupon_item_right_type);

        holder.tv_coupon_disc.setText(FormatUtils.formatDoubleForIntOnFloor(couponsInfo.getData()));

        // Type 0 is a discount, shown with the 折 unit and its cap from getMax. Every other type
        // shows a 元 amount with the condition text built by getRule.
        switch (couponsInfo.getType()) {
            case 0://折扣券
                holder.tv_coupon_unit.setText("折");
                holder.tv_coupon_desc.setText("上限"+FormatUtils.formatDoubleForIntOnFloor(couponsInfo.getMax())+"元");
                break;
            default://其他
                holder.tv_coupon_unit.setText("元");
                holder.tv_coupon_desc.setText(getRule(couponsInfo.getRule1(), couponsInfo.getType()));
                break;
        }

        holder.tv_coupon_title.setText(couponsInfo.getCouponName());
        String timeText = couponsInfo.getStartStr() + " 至 " + couponsInfo.getEndStr();
        holder.tv_coupon_time.setText(timeText);

        if (TextUtils.isEmpty(couponsInfo.getRuleUrl())) {
            holder.tv_coupon_rule.setVisibility(View.GONE);
        } else {
            holder.tv_coupon_rule.setVisibility(View.VISIBLE);
        }

        holder.tv_coupon_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("web_title", "使用规则");
                intent.putExtra("web_url", couponsInfo.getRuleUrl());
                context.startActivity(intent);
            }
        });

        // Every branch resets the badge visibility, text colours and icons, since recycled holders
        // would otherwise keep the previous row's look; types 3 and 4 differ only in the state
        // badge image.
        if (type == 3) {
            holder.iv_coupon_state.setVisibility(View.VISIBLE);
            holder.iv_coupon_state.setBackgroundResource(R.mipmap.icon_coupons_item_used);
            holder.tv_coupon_disc.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_invalid));
            holder.tv_coupon_unit.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_invalid));
            holder.tv_coupon_desc.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_invalid));
            holder.iv_coupon_type.setBackgroundResource(R.mipmap.icon_coupon_item_right_type_un);
            holder.tv_coupon_rule.setCompoundDrawables(null, null, holder.defaultRuleIconnUn, null);
        } else if (type == 4) {
            holder.iv_coupon_state.setVisibility(View.VISIBLE);
            holder.iv_coupon_state.setBackgroundResource(R.mipmap.icon_coupons_item_disable);
            holder.tv_coupon_disc.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_invalid));
            holder.tv_coupon_unit.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_invalid));
            holder.tv_coupon_desc.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_invalid));
            holder.iv_coupon_type.setBackgroundResource(R.mipmap.icon_coupon_item_right_type_un);
            holder.tv_coupon_rule.setCompoundDrawables(null, null, holder.defaultRuleIconnUn, null);
        } else {
            holder.iv_coupon_state.setVisibility(View.GONE);
            holder.tv_coupon_disc.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_valid));
            holder.tv_coupon_unit.setTextColor(ContextCompat.getColor(context, R.color.coupon_item_disc_valid));
            holder.tv_coupon_desc.setTextColor(ContextCompat.getColor(context, R.color.guoli_black));
            holder.iv_coupon_type.setBackgroundResource(R.mipmap.icon_coupon_item_right_type);
            holder.tv_coupon_rule.setCompoundDrawables(null, null, holder.defaultRuleIcon, null);
        }

        if (listener != null) {
            holder.rl_coupon_item_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    id = list.get(holder.getAbsoluteAdapterPosition()).getId();
                    // a missing tag counts as selected, so the click clears the selection
                    boolean isSelected = holder.rl_coupon_item_bg.getTag() == null
                      || (boolean) holder.rl_coupon_item_bg.getTag();
                    // Tapping the highlighted row clears the selection and tapping any other row
                    // selects it. The listener is told of the tapped coupon in both cases.
                    if (isSelected) {
                        selected_index = -1;
                    } else {
                        selected_index = holder.getAbsoluteAdapterPosition();
                    }
                    listener.getCoupon(list.get(holder.getAbsoluteAdapterPosition()));
                    // A full refresh is needed because the previously highlighted row must also be
                    // redrawn in its plain style.
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class CouponHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tv_coupon_disc;
        private AppCompatTextView tv_coupon_desc;
        private AppCompatTextView tv_coupon_title;
        private AppCompatTextView tv_coupon_time;
        private AppCompatTextView tv_coupon_rule;
        private Drawable defaultRuleIcon;
        private Drawable defaultRuleIconnUn;
        private ImageView iv_coupon_type;
        private AppCompatTextView tv_coupon_unit;
        private ImageView iv_coupon_state;
        private RelativeLayout rl_coupon_item_bg;

        private CouponHolder(View itemView) {
            super(itemView);

            tv_coupon_disc = itemView.findViewById(R.id.tv_coupon_disc);
            tv_coupon_desc = itemView.findViewById(R.id.tv_coupon_desc);
            tv_coupon_title = itemView.findViewById(R.id.tv_coupon_title);
            tv_coupon_time = itemView.findViewById(R.id.tv_coupon_time);
            tv_coupon_rule = itemView.findViewById(R.id.tv_coupon_rule);
            iv_coupon_type = itemView.findViewById(R.id.iv_coupon_type);
            tv_coupon_unit = itemView.findViewById(R.id.tv_coupon_unit);
            iv_coupon_state = itemView.findViewById(R.id.iv_coupon_state);
            rl_coupon_item_bg = itemView.findViewById(R.id.rl_coupon_item_bg);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // 1.5 times the minimum size. For example, 16 by 16 becomes 24 by 24, and the int cast
            // drops any fraction.
            defaultRuleIcon = ContextCompat.getDrawable(context, R.mipmap.icon_coupons_item_rule);
            if (defaultRuleIcon != null) {
                defaultRuleIcon.setBounds(0, 0, (int) (defaultRuleIcon.getMinimumWidth() * 1.5), (int) (defaultRuleIcon.getMinimumHeight() * 1.5));
            }
            defaultRuleIconnUn = ContextCompat.getDrawable(context, R.mipmap.icon_coupons_item_rule_un);
            if (defaultRuleIconnUn != null) {
                defaultRuleIconnUn.setBounds(0, 0, (int) (defaultRuleIconnUn.getMinimumWidth() * 1.5), (int) (defaultRuleIconnUn.getMinimumHeight() * 1.5));
            }
        }
    }

    /**
     * Builds the condition text for non-discount coupons. Type 1 with rule1 above 0 yields 满, the
     * FormatUtils form of rule1, then 元可用; with rule1 of 0 or below it yields 无门槛. Type 2 always
     * yields 立减, and any other type prints rule1 as a plain double such as 5.0.
     */
    private String getRule(double rule1, int type) {
        if (type == 1) {//满减
            if (rule1 > 0) {
                return "满" + FormatUtils.formatDoubleForIntOnFloor(rule1) + "元可用";
            } else {
                return "无门槛";
            }
        } else if (type == 2) {//立减
            return "立减";
        } else {//其他
            return rule1 + "";
        }
    }

    /**
     * Empties the current list in place without redrawing; the list must be non-null and
     * modifiable.
     */
    public void clearData(){
        list.clear();
    }

    /**
     * Receives the tapped coupon on every tap, whether the tap chose it or cleared the selection.
     */
    public interface selectCoupon {

        void getCoupon(CouponsInfo info);

    }
}
