/*
 * Shows a complaint form for an order: on the first resume it fetches complaint tags, and once
 * exactly three tag lists arrive it builds an outer list with one section per list, each with a
 * title, check boxes and a text field. Each section's typed text lives in ThisAdapter.strings and
 * each tag's checked state in the matching ThisItemAdapter.list_check, both indexed by position,
 * so they survive view recycling. Pressing submit reads those lists through getData into a
 * RequestInsertComplant and posts it, and the screen closes on a zero error code. Until the tags
 * have loaded, getData returns null and submit does nothing.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.RequestComplatntTagsBean;
import com.soldebex.app.user.activity.intercity.bean.RequestInsertComplant;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterCityComplaintActivity extends BaseActivity {

    @BindView(R.id.list_tags)
    RecyclerView list_tags;

    /**
     * Stays null until the tag request succeeds with three lists; onResume and getData both test
     * it.
     */
    private ThisAdapter thisAdapter;
    /**
     * The outer index is the section and the inner list holds that section's tags; setData and
     * getData expect exactly three entries.
     */
    private List<List<RequestComplatntTagsBean.DataBean.Tags>> lists;

    /**
     * Only the left title-bar button is handled, and it closes the screen without submitting.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        AppManager.getAppManager().addActivity(this);
        setTitle(getResources().getText(R.string.text_complaint));
        setNavBtn(R.mipmap.ic_back_black, 0);
        // bind must follow setContentView, because it looks up list_tags and btn_submit in the
        // inflated layout.
        ButterKnife.bind(this);
        setBlue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags are fetched only until the adapter exists, so returning to the screen keeps any
        // checks and text entered before.
        if (thisAdapter == null) getTags();
    }

    /**
     * The binding class calls this through a debouncing click listener on the submit button.
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        submit(getData());
    }

    /**
     * Posts the tag request and, on a zero error code with exactly three lists, stores them and
     * builds the list. A non-zero code shows the server message, and a network failure leaves
     * thisAdapter null, so the next onResume requests the tags again.
     */
    private void getTags() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "21,22,23");
        EasyHttp.post(this)
                .api(new RequestComplatntTagsBean("21,22,23"))
                .request(new OnHttpListener<ResponseBaseData<RequestComplatntTagsBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestComplatntTagsBean.DataBean> result) {
                        if (result.getErrorCode() == 0) {
                            lists = result.getData().getTagList();
                            // A null list or any other count leaves the screen empty, because
                            // getData reads indices 0 to 2 without checking.
                            if (null != lists && lists.size() == 3) {
                                setData();
                            }
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    private void setData() {
        // Creating the adapter here is also what stops onResume from fetching again.
        thisAdapter = new ThisAdapter(lists, this);
        // Each call adds another decoration to the same RecyclerView.
        list_tags.addItemDecoration(new MyRecyclerViewDirection(this, R.drawable.list_divider_big));
        list_tags.setLayoutManager(new LinearLayoutManager(this));
        list_tags.setAdapter(thisAdapter);
    }

    /**
     * Section 0 fills the driver fields, section 1 the car fields and section 2 the travel fields.
     * The order id comes from the launching intent's order_id extra and is null if that extra is
     * absent.
     */
    private RequestInsertComplant getData() {
        RequestInsertComplant body = new RequestInsertComplant();
        body.setOrderId(getIntent().getStringExtra("order_id"));

        // Returning null here makes submit skip the request, so pressing submit before the tags
        // load does nothing.
        if (thisAdapter == null || thisAdapter.itemAdapters == null) return null;

        body.setComplaintContentForDriver(thisAdapter.strings.get(0));
        body.setComplaintContentForCar(thisAdapter.strings.get(1));
        body.setComplaintContentForTravel(thisAdapter.strings.get(2));

        // Each tag string is the comma-joined names of the checked tags in that section, or empty
        // when none is checked.
        body.setComplaintTagListForDriver(thisAdapter.itemAdapters.get(0).getSelectedString());
        body.setComplaintTagListForCar(thisAdapter.itemAdapters.get(1).getSelectedString());
        body.setComplaintTagListForTravel(thisAdapter.itemAdapters.get(2).getSelectedString());
        return body;
    }

    /**
     * On a zero error code the screen closes; any other code or a failure leaves it open with the
     * entries kept.
     */
    private void submit(RequestInsertComplant body) {
        if (null == body) return;
        EasyHttp.post(this)
                .api(body)
                .request(new OnHttpListener<ResponseBaseData<RequestInsertComplant.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestInsertComplant.DataBean> result) {
                        if (result.getErrorCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Has one row per tag list and owns the text of each section in strings and one
     * ThisItemAdapter per section. Both lists are built with the same length as list, so index i
     * always matches row i.
     */
    public class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.ThisHolder> {
        private Context context;
        private List<List<RequestComplatntTagsBean.DataBean.Tags>> list;
        private List<ThisItemAdapter> itemAdapters;
        private List<String> strings;

        private ThisAdapter(List<List<RequestComplatntTagsBean.DataBean.Tags>> list, Context context) {
            this.list = list;
            this.context = context;
            strings = new ArrayList<>();
            itemAdapters = new ArrayList<>();
            // For three tag lists this yields strings of three empty entries and three tag
            // adapters, each with every tag unchecked.
            for (int i = 0; i < list.size(); i++) {
                strings.add("");
                itemAdapters.add(new ThisItemAdapter(list.get(i), context));
            }
        }

        /**
         * Both getters return the adapter's own lists, so changes through them show up in the
         * rows.
         */
        private List<String> getAnther() {
            return strings;
        }

        private List<ThisItemAdapter> getItemAdapters() {
            return itemAdapters;
        }

        @Override
        public ThisAdapter.ThisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(context).inflate(R.layout.item_compaint_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ThisAdapter.ThisHolder holder, int position) {
            // The title comes from the type of the first tag in the section, so each section's tag
            // list must be non-empty or get(0) throws.
            holder.text_title.setText(AppUtils.getComplaintTitle(list.get(position).get(0).getType()));
            // A recycled holder may still hold text from another row; this restores the text
            // saved for this position.
            holder.edit_item.setText(strings.get(position));
            holder.edit_item.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // getAdapterPosition gives the row the holder shows now, so the text is stored
                    // for the right section even after the holder is rebound.
                    strings.set(holder.getAdapterPosition(), s.toString());
                }
            });
            // The tag adapter is attached whenever the holder shows a different row, so a recycled
            // holder gets the adapter of the row it is bound to.
            if (null != itemAdapters && null != itemAdapters.get(position) && holder.list_item_detail.getAdapter() != itemAdapters.get(position)) {
                holder.list_item_detail.setAdapter(itemAdapters.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Each holder gets its own vertical layout manager for the nested tag list, and nested
         * scrolling is turned off so the tags move with the outer list instead of scrolling on
         * their own.
         */
        protected class ThisHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_title)
            AppCompatTextView text_title;
            @BindView(R.id.list_item_detail)
            RecyclerView list_item_detail;
            @BindView(R.id.edit_item)
            EditText edit_item;

            private ThisHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                list_item_detail.setLayoutManager(new LinearLayoutManager(context));
                list_item_detail.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Lists the tags of one section as check boxes and keeps their states in list_check, one
     * Boolean per tag and all false at the start. getSelectedString turns those states into the
     * text sent with the complaint.
     */
    public class ThisItemAdapter extends RecyclerView.Adapter<ThisItemAdapter.ThisItemHolder> {
        private Context context;
        private List<RequestComplatntTagsBean.DataBean.Tags> list;
        private List<Boolean> list_check;

        private ThisItemAdapter(List<RequestComplatntTagsBean.DataBean.Tags> list, Context context) {
            this.list = list;
            this.context = context;
            list_check = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list_check.add(false);
            }
        }

        /**
         * Appends each checked name followed by a comma, then drops the last character when the
         * result is longer than one. For example, tags A, B and C with only A and B checked give
         * "A,B," and then "A,B"; with none checked the result is empty.
         */
        private String getSelectedString() {
            String result = "";
            for (int i = 0; i < list_check.size(); i++) {
                if (list_check.get(i)) result += (list.get(i).getName() + ",");
            }
            if (result.length() > 1) result = result.substring(0, result.length() - 1);
            return result;
        }

        @Override
        public ThisItemAdapter.ThisItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisItemHolder(LayoutInflater.from(context).inflate(R.layout.item_compaint_item_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(ThisItemAdapter.ThisItemHolder holder, int position) {
            holder.check_tag.setText(list.get(position).getName());
            holder.check_tag.setChecked(list_check.get(position));
            // The click listener reads the box after it toggles and stores that state; the box
            // itself is set from list_check on every bind, so recycled rows show the right check.
            holder.check_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list_check.set(holder.getAdapterPosition(), holder.check_tag.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        protected class ThisItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.check_tag)
            CheckBox check_tag;

            private ThisItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
