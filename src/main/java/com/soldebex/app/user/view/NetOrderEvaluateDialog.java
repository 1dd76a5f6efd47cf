/*
 * Shows a bottom dialog where the user gives up to five stars and picks tags from a three-column
 * grid, then hands the score and the chosen tags to a callback. build() must run first: it creates
 * the Dialog, starts the grid on the level-5 tags and swaps the tag list whenever the star count
 * changes. submit() attaches the callback to the submit button. The adapter keeps a
 * position-to-selected map, which resetMap rebuilds whenever the list changes, and getSelect joins
 * the names of the selected tags.
 */
package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridRAdapter;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.evaluate.EvaluateBean;
import com.soldebex.app.user.bean.evaluate.Level;
import com.soldebex.app.user.travel.view.MyStarBar;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetOrderEvaluateDialog {
    protected Context context;
    private DisplayMetrics displayMetrics;
    protected Dialog dialog;
    /**
     * The one list behind the adapter; updateLevelTag refills it in place rather than replacing
     * it.
     */
    private List<Level> tempList;
    private EvaluateAdapter evaluateAdapter;
    private RecyclerView evaluate_recycle;
    private EvaluateBean evaluateBean;
    private MyStarBar rating_select;
    private AppCompatTextView text_button;
    private ImageView img_delete;
    private List<SelectTextView> list_selected = new ArrayList<>();
    private List<Integer> list_selected_width = new ArrayList<>();
    private List<LinearLayout> linearLayouts = new ArrayList<>();

    public NetOrderEvaluateDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕宽、高用
        displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /**
     * Stores the bean, builds a bottom-anchored Dialog that ignores outside taps, and limits the
     * star bar to whole stars with the mark set to 5. The grid starts on the level-5 tags to match
     * that mark. Returns this so show() or submit() can follow.
     */
    public NetOrderEvaluateDialog build(final EvaluateBean evaluateBean) {
        this.evaluateBean = evaluateBean;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_evaluate, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        rating_select = dialogView.findViewById(R.id.rating);
        rating_select.setIntegerMark(true);
        rating_select.setStarMark(5);

        rating_select.setOnStarChangeListener(new MyStarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is cast to int, which drops any fraction. Both 0 and 1 show the level-1
                // tags, and marks outside 0-5 leave the tags unchanged.
                switch ((int) mark) {
                    default:
                        break;
                    case 0:
                        updateLevelTag(evaluateBean.getLevel1());
                        break;
                    case 1:
                        updateLevelTag(evaluateBean.getLevel1());
                        break;
                    case 2:
                        updateLevelTag(evaluateBean.getLevel2());
                        break;
                    case 3:
                        updateLevelTag(evaluateBean.getLevel3());
                        break;
                    case 4:
                        updateLevelTag(evaluateBean.getLevel4());
                        break;
                    case 5:
                        updateLevelTag(evaluateBean.getLevel5());
                        break;
                }
            }
        });

        text_button = dialogView.findViewById(R.id.text_button);
        img_delete = dialogView.findViewById(R.id.img_delete);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout layout = dialogView.findViewById(R.id.lay_dialog_base);
        // The base layout takes the screen width measured in the constructor; if no WindowManager
        // was found there, widthPixels is still 0.
        layout.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        evaluate_recycle = dialogView.findViewById(R.id.evaluate_recycle);
        AppUtils adapterUtils = new AppUtils();
        tempList = new ArrayList<>();
        tempList.addAll(evaluateBean.getLevel5());
        evaluateAdapter = new EvaluateAdapter(tempList, dialogView.getContext(), evaluate_recycle, 3);

        adapterUtils.setRecycler(evaluateAdapter, evaluate_recycle, 3, 3, -1);
        return this;
    }

    /**
     * 切换标签集合
     */
    private void updateLevelTag(List<Level> level) {
        // The map must be rebuilt for the new list before the refresh. setData unboxes
        // selectMap.get(position), so a position missing from the map would throw. Each star
        // change also drops all earlier tag selections.
        tempList.clear();
        tempList.addAll(level);
        evaluateAdapter.resetMap(tempList);
        evaluateAdapter.notifyDataSetChanged();
    }


    /**
     * 委托器
     */
    public interface OnGetSelect {
        void getSelect(String score, String tag);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 提交评价
     */
    public void submit(final OnGetSelect onGetSelect) {

        // The score is the star mark truncated to an int, so 4.0 becomes "4"; the tags are the
        // selected names joined by commas.
        text_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetSelect.getSelect("" + (int) rating_select.getStarMark(), getSelected());
                dialog.dismiss();
            }
        });
    }

    private String getSelected() {
        return evaluateAdapter.getSelect().toString();
    }

    class EvaluateAdapter extends BaseGridRAdapter<Level> {

        /**
         * Maps each list position to whether its tag is selected; every position needs an entry,
         * because lookups are unboxed.
         */
        private HashMap<Integer, Boolean> selectMap = new HashMap<>();

        public void resetMap(List<Level> level) {
            selectMap.clear();
            for (int i = 0; i < level.size(); i++) {
                selectMap.put(i, false);
            }
        }

        public EvaluateAdapter(List<Level> data, Context context, RecyclerView recyclerView, int spanCount) {
            super(data, context, recyclerView, spanCount);
            for (int i = 0; i < data.size(); i++) {
                selectMap.put(i, false);
            }
            setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener<Level>() {
                @Override
                public void onItemClick(View view, int viewType, Level data, int position) {
                    // Toggles the entry and redraws only that row, so its selected state updates.
                    selectMap.put(position, !selectMap.get(position));
                    notifyItemChanged(position);
                }
            });
        }

        /**
         * Appends each selected name followed by a comma, then removes the final comma once the
         * text is longer than one character; with nothing selected the result is empty.
         */
        public StringBuilder getSelect() {
            StringBuilder builder = new StringBuilder();
            for (int position : selectMap.keySet()) {
                if (selectMap.get(position)) {
                    builder.append(mInfos.get(position).getName());
                    builder.append(",");
                }
            }
            if (builder.toString().length() > 1)
                builder = builder.deleteCharAt(builder.length() - 1);
            ILog.p("select evaluate " + builder.toString());
            return builder;
        }

        @Override
        public BaseHolder<Level> getHolder(View view, int viewType) {
            return new EvaluteHolder(view, view.getContext());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_evaluate;
        }


        class EvaluteHolder extends BaseGridHolder<Level> {
            @BindView(R.id.tv_evalute)
            AppCompatTextView tv_evalute;

            public EvaluteHolder(View itemView, Context mContext) {
                super(itemView, mContext);
            }

            @Override
            public void setData(final Level bean, final int position) {
                // Passes the base holder's margin and maxChildWidth; when maxChildWidth is
                // positive it becomes the label's width.
                super.setData(bean, position, margin, maxChildWidth);
                if (maxChildWidth > 0) {
                    tv_evalute.getLayoutParams().width = maxChildWidth;
                }
                tv_evalute.setText(bean.getName());
                // The selected state comes from selectMap, so a redraw shows the latest toggles
                // and resets.
                tv_evalute.setSelected(selectMap.get(position));
            }
        }
    }
}
