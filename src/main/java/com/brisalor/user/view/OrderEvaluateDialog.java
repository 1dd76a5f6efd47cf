/*
 * A bottom dialog for rating an order: a star bar fixed to whole stars and a grid of tag labels
 * that toggle on tap. build creates everything and must come before show, dismiss or submit.
 * submit makes the button report the star count and the selected tags joined by commas, then close
 * the dialog. EvaluateAdapter tracks each tag's on/off state by position in a map that its holder
 * reads when drawing. setText and listLinearLayout lay tags out in wrapped rows: they measure each
 * tag and start a new row when the running width reaches the available width.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridRAdapter;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.travel.view.MyStarBar;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.view.SelectTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderEvaluateDialog {
    /**
     * The tag views built by setText, in input order, with their widths in the matching slots of
     * the next list.
     */
    private List<SelectTextView> list_selected = new ArrayList<>();
    private List<Integer> list_selected_width = new ArrayList<>();
    /**
     * The rows that listLinearLayout fills. Index 0 is the row setText creates first.
     */
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    private AppCompatTextView text_button;
    private ImageView img_delete;
    private RecyclerView evaluate_recycle;
    protected Context context;
    private MyStarBar rating_select;
    /**
     * Screen metrics read in the constructor. widthPixels sets the dialog width and the row width
     * limit.
     */
    private DisplayMetrics displayMetrics;
    protected Dialog dialog;
    private EvaluateAdapter evaluateAdapter;

    public OrderEvaluateDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (windowManager != null)
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Touches outside do not close the dialog, so only the delete icon, submit or dismiss() close
     * it. Stars start at 5 and only whole values are allowed.
     */
    public OrderEvaluateDialog build(List<String> list_select) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_evaluate, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        rating_select = view.findViewById(R.id.rating);
        rating_select.setIntegerMark(true);
        rating_select.setStarMark(5.0f);
        text_button = view.findViewById(R.id.text_button);
        img_delete = view.findViewById(R.id.img_delete);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout dialog_layout = view.findViewById(R.id.lay_dialog_base);
        // The content spans the full screen width at the bottom.
        dialog_layout.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));

        evaluate_recycle = view.findViewById(R.id.evaluate_recycle);
        // The tags are shown three per row by the adapter.
        evaluateAdapter = new EvaluateAdapter(list_select, view.getContext(), evaluate_recycle, 3);
        new AppUtils().setRecycler(evaluateAdapter, evaluate_recycle, 3, 3, -1);
        return this;
    }


    /**
     * Both require build to have run first, since dialog is created there.
     */
    public void show() {
                    dialog.show();
                }

    public void dismiss() {
                    dialog.dismiss();
                }

    /**
     * The star mark is cast to int before being sent as text, so 4.0 becomes "4". The tags come
     * from getSelected.
     */
    public void submit(final OnGetSelect onGetSelect) {
                    text_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGetSelect.getSelect(((int) rating_select.getStarMark()) + "", getSelected());
                            dialog.dismiss();
                        }
                    });
                }

    /**
     * Returns early when the layout is null or the list is empty. Each tag view is measured
     * unconstrained to get its natural width, which is stored with its right margin added. A first
     * row is then made, listLinearLayout fills the rows, and they are added to dialog_layout in
     * order.
     */
    private void setText(LinearLayout dialog_layout, List<String> list_select) {
        if (dialog_layout == null || list_select.size() <= 0)
            return;

        LinearLayout.LayoutParams LParams = (LinearLayout.LayoutParams) dialog_layout.getLayoutParams();
        int width = displayMetrics.widthPixels;//总宽度
        int paddingStart = dialog_layout.getPaddingStart();
        int paddingEnd = dialog_layout.getPaddingEnd();
        int marginRight = LParams.rightMargin;
        int marginLeft = LParams.leftMargin;

        int textView_padding = AppUtils.dip2px(context, 5);//textview内间隔
        int textView_rightMargin = AppUtils.dip2px(context, 10);//textview右侧margin
        int textWidth;//每个view的width
        for (String string : list_select) {
            SelectTextView textView = new SelectTextView(context);
            textView.setText(string);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(textView_padding, textView_padding, textView_padding, textView_padding);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.text_select_bg));
            LinearLayout.LayoutParams textView_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView_layout.setMargins(0, 0, textView_rightMargin, 0);
            textView.setLayoutParams(textView_layout);
            // Measuring with UNSPECIFIED gives the width the text wants, before any parent limits
            // it.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            list_selected.add(textView);
            textWidth = textView.getMeasuredWidth() + textView_rightMargin;
            list_selected_width.add(textWidth);
        }


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, textView_rightMargin, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayouts.add(linearLayout);
        listLinearLayout(0, 0, dialog_layout);
        for (LinearLayout layout : linearLayouts) {
            LogUtils.e("log===" + layout.getChildCount());
            dialog_layout.addView(layout);
        }
    }

    /**
     * The limit is the screen width minus the layout's padding and margins. Widths are summed from
     * position onward, and each tag goes into the current row while the sum stays below the limit.
     * At the first tag that reaches it, a new row is added and the method recurses from that tag
     * on the next line, then breaks. For example, a 1000px limit with widths 400, 400 and 300 puts
     * the first two in row 0 (800) and starts row 1 at the third (1100).
     */
    private void listLinearLayout(int position, int line, LinearLayout layout) {
        LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        int standardWidth = displayMetrics.widthPixels - layout.getPaddingStart() - layout.getPaddingEnd() - layout_params.rightMargin - layout_params.leftMargin;//标准宽度

        int theLine = line;
        int count_width = 0;
        int textView_rightMargin = AppUtils.dip2px(context, 10);//textview右侧margin
        for (int i = position; i < list_selected.size(); i++) {
            count_width += list_selected_width.get(i);
            if (count_width < standardWidth) {
                linearLayouts.get(theLine).addView(list_selected.get(i));
            } else {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, textView_rightMargin, 0, 0);
                linearLayout.setLayoutParams(layoutParams);
                linearLayouts.add(linearLayout);
                listLinearLayout(i, theLine + 1, layout);
                break;
            }
        }

    }

    /**
     * Tags selected in the adapter, joined by commas, or "" if none are selected.
     */
    private String getSelected() {
        return evaluateAdapter.getSelect().toString();
    }

    /**
     * star is the whole-star count as text. evaluate is the comma-joined tag list.
     */
    public interface OnGetSelect {
        void getSelect(String star, String evaluate);
    }


    /**
     * selectMap holds one false entry per position at construction. A tap toggles that entry and
     * rebinds the item so setData shows the new state.
     */
    class EvaluateAdapter extends BaseGridRAdapter<String> {

        private HashMap<Integer, Boolean> selectMap = new HashMap<>();

        public EvaluateAdapter(List<String> mList, Context context, RecyclerView mRecycler, int numColumns) {
            super(mList, context, mRecycler, numColumns);
            for (int i = 0; i < mList.size(); i++) {
                selectMap.put(i, false);
            }
            setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener<String>() {
                @Override
                public void onItemClick(View itemView, int viewType, String item, int position) {
                    // An unknown position yields a null map value and throws on unboxing.
                    selectMap.put(position, !selectMap.get(position));
                    notifyItemChanged(position);
                }
            });
        }

        /**
         * Tags are collected in the map's key iteration order, not the order they were tapped. The
         * trailing comma is then removed, so "A,B," becomes "A,B".
         */
        public StringBuilder getSelect() {
            StringBuilder bb = new StringBuilder();
            for (Integer k : selectMap.keySet()) {
                if (selectMap.get(k)) {
                    bb.append(mInfos.get(k)).append(",");
                }
            }
            // The length check skips the removal when nothing is selected, leaving "".
            if (bb.toString().length() > 1)
                bb.deleteCharAt(bb.length() - 1);
            ILog.p("select evaluate " + bb.toString());
            return bb;
        }

        @Override
        public BaseHolder<String> getHolder(View view, int viewType) {
            return new EvaluteHolder(view, view.getContext());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_evaluate;
        }

        class EvaluteHolder extends BaseGridHolder<String> {
            @BindView(R.id.tv_evalute)
            AppCompatTextView tv_evalute;

            public EvaluteHolder(View itemView, Context mContext) {
                super(itemView, mContext);
            }

            @Override
            public void setData(String data, int position) {
                // When the grid gives a positive maxChildWidth, the text view takes that width, so
                // every tag in a row is the same width.
                super.setData(data, position, margin, maxChildWidth);
                //将tv宽度设置为与网格item一致
                if (maxChildWidth > 0)
                    tv_evalute.getLayoutParams().width = maxChildWidth;
                tv_evalute.setText(data);
                // The selected state comes from selectMap, so a rebind after a tap shows the
                // toggled look.
                tv_evalute.setSelected(selectMap.get(position));
            }
        }

    }
}
