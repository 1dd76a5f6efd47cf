/*
 * Feeds a RecyclerView with CarType entries. The entry named "出租车" is shown with the taxi layout
 * and every other entry with the ordinary row layout. Clicking a row flips its entry's selected
 * flag, redraws that row and passes the whole selected list out through CarTypeCallback, whose
 * other methods open price-detail or car-rule screens. The taxi row also carries a meter flag that
 * the adapter holds, not the entry. After the RecyclerView's first global layout, the adapter
 * rebinds every row so that ordinary rows can work out a row height and report it through
 * AdapterCallBack.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:车型列表适配器
 */
public class CarTypeAdapter extends BaseRecyclerAdapter<CarType> {
    /**
     * Must be set before any row is bound, because both holders call isOneKeyCall on it without a
     * null check. choiceCarTypes and the detail-screen listeners do check it for null.
     */
    private CarTypeCallback carTypeCallback;
    /**
     * View-type codes returned by getItemViewType and read back by getHolder and getLayoutId; any
     * code other than TYPE_TAXI gives the ordinary row.
     */
    private final int TYPE_TAXI = 1;
    private final int TYPE_OTHER = 2;

    /**
     * One value for the whole adapter. The taxi row's ln_dabiao click flips it between 0 and 1,
     * and img_dabiao's selected state shows it.
     */
    private int dabiaoFlag = 0;//0不打表，1打表

    AdapterCallBack adapterCallBack;
    /**
     * Stays false until measure runs, so rows bound before the first layout skip the height step.
     */
    boolean canMeasure = false;//是否可以计算item高度
    /**
     * Cached row height in pixels. -1 means it is not known yet; once a positive value is stored,
     * it is reused for every later report.
     */
    private int itemHeight = -1;

    /**
     * Walks mInfos in order and collects the indices of selected entries; for example, flags
     * false, true, true give [1, 2]. An empty list gives an empty result.
     */
    public ArrayList<Integer> getSelectPositions() {
        ArrayList<Integer> selectPositions = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).isIs_selected()){
                selectPositions.add(i);
            }
        }
        return selectPositions;
    }

    public void setCarTypeCallback(CarTypeCallback carTypeCallback) {
        this.carTypeCallback = carTypeCallback;
    }

    /**
     * When a RecyclerView is available, the adapter waits for its next global layout. The listener
     * removes itself at once so it runs a single time, then calls measure. Without a callback or a
     * view, canMeasure stays false and no height is ever reported.
     */
    public CarTypeAdapter(List<CarType> infos, Context context, AdapterCallBack adapterCallBack) {
        super(infos, context);
        this.adapterCallBack = adapterCallBack;
        if (adapterCallBack != null && adapterCallBack.gainRecyclerView() != null) {
            adapterCallBack.gainRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adapterCallBack.gainRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    measure();
                }
            });
        }
    }

    /**
     * Only resets the flag and redraws no row, so the taxi row's meter icon keeps its old look
     * until that row is next bound.
     */
    public void resetDabiaoFlag() {
        ILog.p("resetDabiaoFlag ");
        dabiaoFlag = 0;
    }

    @Override
    public BaseHolder<CarType> getHolder(View itemView, int viewType) {
        // Must agree with getLayoutId, so that each holder's bindings find their IDs in the layout
        // inflated for the same view type.
        if (viewType != TYPE_TAXI) {
            return new CarTypeHolder(itemView, context);
        }
        return new CarTypeTaxiHolder(itemView, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the display name exactly; a null name throws NullPointerException here.
        String name = getInfos().get(position).getName();
        if (name.equals("出租车")) {
            return TYPE_TAXI;
        }
        return TYPE_OTHER;
    }

    /**
     * Builds a fresh selection list on every call, so the receiver sees the state after the latest
     * toggle.
     */
    private void choiceCarTypes(){
        if (carTypeCallback != null){
            carTypeCallback.choiceCarTypes(getSelectCarTypes());
        }
    }

    /**
     * Returns the selected entries in list order and logs each one as it is added. The result is a
     * new list, so adding or removing items in it leaves the adapter's data unchanged.
     */
    public List<CarType> getSelectCarTypes(){
        List<CarType> datas = getInfos();
        List<CarType> selectDatas = new ArrayList<>();
        for (CarType ct: datas) {
            if (ct.isIs_selected()){
                ILog.p("add data " + ct.getName());
                selectDatas.add(ct);
            }
        }
        return selectDatas;
    }

    /**
     * Turns on height measurement and rebinds every row, so the next bind of an ordinary row can
     * record and report itemHeight.
     */
    public void measure() {
        canMeasure = true;
        notifyDataSetChanged();
    }

    public int getDabiaoFlag() {
        return dabiaoFlag;
    }

    class CarTypeHolder extends BaseHolder<CarType> {
        @BindView(R.id.car_type_root)
        RelativeLayout car_type_root;
        @BindView(R.id.car_type_estimate)
        AppCompatTextView car_type_estimate;
        @BindView(R.id.car_type_ln_tip)
        ViewGroup car_type_ln_tip;
        @BindView(R.id.car_type_car_img)
        ImageView car_type_car_img;
        @BindView(R.id.tv_discount)
        TextView tv_discount;

        @BindView(R.id.tip)
        TextView tip;

        @BindView(R.id.tv_car_type_name)
        AppCompatTextView tv_car_type_name;
        @BindView(R.id.ck_car_type)
        CheckBox ck_car_type;

        public CarTypeHolder(View view, Context context) {
            super(view, context);
        }

        @Override
        public void setData(final CarType data, final int position) {
            // One-key mode labels the price "起步价"; any other mode labels it "预估".
            if (carTypeCallback.isOneKeyCall()) {
                tip.setText("起步价");
            } else {
                tip.setText("预估");
            }

            // A zero discount hides the label. Any other value shows it, formatted with
            // AppUtils.formatMoney.
            if (data.getDiscount() == 0) tv_discount.setVisibility(View.GONE);
            else {
                tv_discount.setVisibility(View.VISIBLE);
                tv_discount.setText("已优惠" + AppUtils.formatMoney(data.getDiscount()) + "元");
            }

            car_type_estimate.setText(AppUtils.formatMoney(data.getPayCost()));
            // Both the root's selected state and the checkbox are set on every bind, because a
            // recycled row keeps whatever state the previous entry left behind.
            if (data.isIs_selected()) {
                car_type_root.setSelected(true);
                ck_car_type.setChecked(true);

                ILog.p("data is select " + data.getName());
            } else {
                car_type_root.setSelected(false);
                ck_car_type.setChecked(false);

                ILog.p("data is unSelect " + data.getName());
            }

            // The checkbox and the whole row do the same toggle. The position is read at click
            // time through getAdapterPosition, so it follows any moves made after this bind.
            ck_car_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setIs_selected(!data.isIs_selected());
                    ILog.p("data set select " + data.getName() + "," + data.isIs_selected());
                    notifyItemChanged(getAdapterPosition());
                    choiceCarTypes();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setIs_selected(!data.isIs_selected());
                    ILog.p("data set select " + data.getName() + "," + data.isIs_selected());
                    notifyItemChanged(getAdapterPosition());
                    choiceCarTypes();
                }
            });

            tv_car_type_name.setText(data.getName());
            if (data.getPic() != null) {

                String imageUrl = AppUtils.gainImgUrl(data.getPic());
                // The bitmap loads asynchronously and is set on this holder's ImageView when it
                // arrives. With a null pic, no load starts and the row keeps the image it already
                // had.
                Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        car_type_car_img.setImageBitmap(resource);
                    }
                });
            }
            // The name and the picture open the car-rule screen; the tip area opens price detail.
            if (carTypeCallback != null) {
                car_type_ln_tip.setOnClickListener(view -> carTypeCallback.toPriceDetail(data));
                car_type_car_img.setOnClickListener(view -> carTypeCallback.toCarRule(data));
                tv_car_type_name.setOnClickListener(view -> carTypeCallback.toCarRule(data));
            }
            if (canMeasure) {
                // Only the first ordinary row bound after measure computes the height. It reads
                // getHeight, which is 0 if the row has not been laid out yet; in that case 60 dp,
                // converted to pixels, is used instead.
                if (itemHeight <= 0 && adapterCallBack != null) {
                    itemView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ILog.p(" item get height3 " + itemView.getMeasuredHeight() + ", " + itemView.getLayoutParams().height + "  " + itemView.getHeight());
                    itemHeight = itemView.getHeight();
                    if (itemView.getHeight() == 0) {
                        itemHeight = AppUtils.dip2px(itemView.getContext(), 60);
                    }
                }
                // Reported on every bind once measuring is on, even when the cached value is
                // reused.
                if (adapterCallBack != null) {
                    adapterCallBack.gainItemHeight(itemHeight);
                }
            }
        }
    }

    class CarTypeTaxiHolder extends BaseHolder<CarType> {

        @BindView(R.id.img_taxi)
        ImageView car_type_car_img;
        @BindView(R.id.type_name)
        AppCompatTextView tv_car_type_name;
        @BindView(R.id.tv_taxi_discount)
        TextView tv_taxi_discount;
        @BindView(R.id.img_dabiao)
        ImageView img_dabiao;
        @BindView(R.id.taxi_price)
        AppCompatTextView taxi_price;
        @BindView(R.id.taxi_check)
        CheckBox ck_car_type;
        @BindView(R.id.layout_one_key_taxi)
        ViewGroup car_type_root;
        @BindView(R.id.ln_price_tip)
        ViewGroup car_type_ln_tip;
        @BindView(R.id.img_price_tip)
        View img_price_tip;
        @BindView(R.id.ln_dabiao)
        ViewGroup ln_dabiao;
        @BindView(R.id.tip)
        TextView tip;


        public CarTypeTaxiHolder(View view, Context context) {
            super(view, context);
        }

        @Override
        public void setData(final CarType data, final int position) {
            if (carTypeCallback.isOneKeyCall()) {
                tip.setText("起步价");
            } else {
                tip.setText("预估");
            }

            // Unlike the ordinary row, the discount text is set even when the label is hidden.
            tv_taxi_discount.setVisibility(data.getDiscount() == 0 ? View.GONE : View.VISIBLE);
            tv_taxi_discount.setText("已优惠" + AppUtils.formatMoney(data.getDiscount()) + "元");
            if (data.isIs_selected()) {
                car_type_root.setSelected(true);
                ck_car_type.setChecked(true);
            } else {
                car_type_root.setSelected(false);
                ck_car_type.setChecked(false);
            }
            // Re-enabled on every bind, so a recycled checkbox always accepts clicks.
            ck_car_type.setEnabled(true);
            ck_car_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setIs_selected(!data.isIs_selected());
                    notifyItemChanged(getAdapterPosition());
                    choiceCarTypes();
                }
            });
            // Reads the adapter-wide flag, so the icon shows whatever the last ln_dabiao click or
            // resetDabiaoFlag left.
            img_dabiao.setSelected(dabiaoFlag == 1);
            ln_dabiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips 0 to 1 and 1 to 0, then redraws this row so the icon updates.
                    // Selection and the choiceCarTypes callback are not touched.
                    dabiaoFlag = dabiaoFlag == 0 ? 1 : 0;
                    notifyItemChanged(getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setIs_selected(!data.isIs_selected());
                    // Redraws the row at the position passed to setData when the row was bound.
                    notifyItemChanged(position);
                    choiceCarTypes();
                }
            });

            tv_car_type_name.setText(data.getName());
            if (data.getPic() != null) {

                String imageUrl = AppUtils.gainImgUrl(data.getPic());
                Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        car_type_car_img.setImageBitmap(resource);
                    }
                });
            }
            // The separate price-tip icon and the tip area both open price detail.
            if (carTypeCallback != null) {
                img_price_tip.setOnClickListener(view -> carTypeCallback.toPriceDetail(data));
                car_type_ln_tip.setOnClickListener(view -> carTypeCallback.toPriceDetail(data));
                car_type_car_img.setOnClickListener(view -> carTypeCallback.toCarRule(data));
                tv_car_type_name.setOnClickListener(view -> carTypeCallback.toCarRule(data));
            }
            taxi_price.setText(AppUtils.formatMoney(data.getPayCost()));
        }
    }
    @Override
    public int getLayoutId(int viewType) {
        // TYPE_TAXI gives layout_one_key_taxi, which CarTypeTaxiHolder binds to; any other type
        // gives item_car_type_list, which CarTypeHolder binds to.
        if (viewType != TYPE_TAXI) {
            return R.layout.item_car_type_list;
        } else {
            return R.layout.layout_one_key_taxi;
        }
    }

    /**
     * isOneKeyCall chooses the price label for both row types, and choiceCarTypes receives the
     * current selection after each toggle.
     */
    public interface CarTypeCallback {
        boolean isOneKeyCall();

        /**
         * 完善计价详情
         *
         * @param data
         */
        void toPriceDetail(CarType data);

        /**
         * 车型规则说明界面
         *
         * @param data
         */
        void toCarRule(CarType data);

        /**
         * 选择车型回调，传数据出去
         *
         * @param types
         */
        void choiceCarTypes(List<CarType> types);
    }

    /**
     * Supplies the RecyclerView whose first layout starts measuring, and receives the row height
     * in pixels, which may be the 60 dp fallback.
     */
    public interface AdapterCallBack {
        RecyclerView gainRecyclerView();

        void gainItemHeight(int height);
    }
}
