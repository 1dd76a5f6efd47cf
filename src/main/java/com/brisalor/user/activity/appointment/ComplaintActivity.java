/*
 * Lets the user file a complaint about an order in three groups of tags, each with its own
 * checkboxes and free-text box. onResume fetches the tag groups from the server until an adapter
 * exists. A reply with exactly three groups builds ThisAdapter, which keeps each group's typed
 * text plus a ThisItemAdapter holding that group's checked flags, so the input survives row
 * recycling. On submit, getData reads that state by group index 0, 1 and 2 into request
 * parameters. These go to BusinessTravelPresenter when the "TYPE" extra is 1, whose callback
 * saveComplaint closes the screen; otherwise they go to this screen's own POST, which closes the
 * screen when the reply has errorCode 0.
 */
package com.brisalor.user.activity.appointment;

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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.brisalor.user.businesscar.activity.BusinessTravelPresenter;
import com.soldebex.app.user.util.AppUtils;
import com.brisalor.user.util.HttpUtil;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ComplaintActivity extends BaseActivity implements BusinessTravelPresenter.ComplaintCallBack{

    @BindView(R.id.list_tags)
    RecyclerView list_tags;
    /**
     * The outer index is the tag group and the inner index is a tag within it; only a reply with
     * exactly three groups is put to use.
     */
    private List<List<Tags>> lists;
    private ThisAdapter thisAdapter;
    private BusinessTravelPresenter businessTravelPresenter;
    /**
     * Read from the "TYPE" extra, defaulting to 2; only the value 1 sends the complaint through
     * the presenter.
     */
    private int type;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarEnum, View v) {
        switch (titleBarEnum) {
            case LEFT:
                this.finish();
                break;
            case TITLE:
                break;
            case RIGHT:
                break;
            case RIGHT2:
                break;
        }
    }

    /**
     * The presenter is created only when type is 1, which matches the only branch of submit that
     * uses it.
     */
    private void getType(){
            type = getIntent().getIntExtra("TYPE",2);
            if(type == 1){
                businessTravelPresenter = new BusinessTravelPresenter(HttpUtil.gainInstance(HttpUtil.REQUIRE_TYPE_VOLLEY));
            }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setTitle(getResources().getText(R.string.text_complaint));

        setNavBtn(R.mipmap.ic_back_black, 0);
        // Binding fills list_tags, which setData needs once the tags arrive.
        ButterKnife.bind(this);

        setBlue();
        getType();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags are fetched when the screen resumes until they have been loaded once, so the
        // adapter keeps its selections and text.
        if (thisAdapter == null) {
            getTags();
        }
    }

        @Override
    public void saveComplaint(boolean isSuccess) {
        ComplaintActivity.this.finish();
    }

    @OnClick({R.id.btn_submit})
    void submit() {
        // In the other branch, getData returns null if the tags have not loaded yet, and submit
        // then returns without sending anything.
        if(type == 1){
            businessTravelPresenter.saveComplaint(getData(),this);
        }else{
            submit(getData());
        }
    }


    /**
     * 获取Tags数据
     */
    private void getTags() {
        HashMap<String, String> params = new HashMap<>();
        // The server is asked for three tag types in one call. The group order in the reply
        // decides which group getData maps to driver, car and travel.
        params.put("types", "11,12,13");
        VolleyRequestUtil.AddRequestPost(this,
                "https://userapi.example/rest/api/travel/mobile/getTagInfo",
                "", params, new VolleyListenerInterface(this) {
                    @Override
                    public void onMyError(VolleyError error) {
                    }

                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            // errorCode 0 means success. Any other code shows the server's message
                            // as a toast, and network errors are ignored.
                            if (result.getInt("errorCode") == 0) {
                                JSONObject data = result.getJSONObject("data");
                                Gson gson = new Gson();
                                // "typeListList" holds a JSON string, which Gson parses into lists
                                // of Tags by field name.
                                lists = (List<List<Tags>>) gson.fromJson(data.getString("typeListList"), new TypeToken<List<List<Tags>>>() {
                                }.getType());
                                // Any other group count leaves thisAdapter null, so the next
                                // onResume asks for the tags again.
                                if(lists != null && lists.size() == 3){
                                    setData();
                                }
                            } else {
                                ShowToast(result.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Setting thisAdapter here is what stops onResume from fetching the tags again.
     */
    private void setData() {
            thisAdapter = new ThisAdapter(lists, this);
            list_tags.addItemDecoration(new MyRecyclerViewDirection(this,R.drawable.list_divider_big));
            list_tags.setLayoutManager(new LinearLayoutManager(this));
            list_tags.setAdapter(thisAdapter);
    }

    /**
     * 获取值
     */
    private HashMap<String, String> getData() {
        // The order id comes from the "order_id" extra. Before the tags have loaded, the method
        // returns null and nothing is sent.
        HashMap<String,String> params  = new HashMap<>();
        params.put("orderId",getIntent().getStringExtra("order_id"));
            if (thisAdapter != null && thisAdapter.getItemAdapters() != null) {
                // Group 0 maps to driver, group 1 to car and group 2 to travel, for both the typed
                // text and the checked tag names.
                params.put("complaintContentForDriver", thisAdapter.getAnther().get(0));
                params.put("complaintContentForCar", thisAdapter.getAnther().get(1));
                params.put("complaintContentForTravel", thisAdapter.getAnther().get(2));
                params.put("complaintTagListForDriver", thisAdapter.getItemAdapters().get(0).getSelectedString());
                params.put("complaintTagListForCar", thisAdapter.getItemAdapters().get(1).getSelectedString());
                params.put("complaintTagListForTravel", thisAdapter.getItemAdapters().get(2).getSelectedString());
                return params;
            }
        return null;
    }

    private void submit(HashMap<String, String> params) {
        if(params == null){
            return;
        }
        VolleyRequestUtil.AddRequestPost(this,
                "https://userapi.example/rest/api/travel/mobile/saveComplaint",
                "", params, new VolleyListenerInterface(this) {
                    @Override
                    public void onMyError(VolleyError error) {
                    }

                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            // Only errorCode 0 closes the screen; other replies and network errors
                            // leave it open with no message.
                            if (result.getInt("errorCode") == 0) {
                                ComplaintActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Gson fills these fields from the tag JSON by name, and getSelectedString reads name
     * directly.
     */
    private class Tags {
        private String id;
        private String name;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Keeps per-group state in lists parallel to list: strings holds the typed text and
     * itemAdapters holds the checkbox adapters. Both are built once in the constructor, so their
     * values outlive recycled rows and getData can read them.
     */
    public class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.ThisHolder> {
        private List<List<Tags>> list;
        private List<String> strings;
        private List<ThisItemAdapter> itemAdapters;
        private Context context;

        private ThisAdapter(List<List<Tags>> list, Context context) {
            this.list = list;
            this.context = context;
            strings = new ArrayList<>();
            itemAdapters = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                strings.add("");
                itemAdapters.add(new ThisItemAdapter(list.get(i), context));
            }
        }

        private List<String> getAnther() {
            return strings;
        }

        private List<ThisItemAdapter> getItemAdapters() {
            return itemAdapters;
        }

        @Override
        public ThisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(context).inflate(R.layout.item_compaint_item, parent, false));
        }

        @Override
        public void onBindViewHolder( ThisHolder holder ,  int position) {
            // The title comes from the type of the group's first tag, so each group must hold at
            // least one tag.
            holder.text_title.setText(AppUtils.getComplaintTitle(list.get(position).get(0).getType()));
            // Restores the group's text into a possibly recycled text box; the box's text watcher
            // also fires on this setText.
            holder.edit_item.setText(strings.get(position));
            // Each holder's inner list shows the child adapter of the group it is bound to.
            if (itemAdapters != null && itemAdapters.get(position) != null && holder.list_item_detail.getAdapter() != itemAdapters.get(position)) {
                holder.list_item_detail.setAdapter(itemAdapters.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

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
                // Turning off nested scrolling lets the outer list handle the scrolling of the
                // inner tag list.
                list_item_detail.setLayoutManager(new LinearLayoutManager(context));
                list_item_detail.setNestedScrollingEnabled(false);
                // The watcher is added once per holder in the constructor, so rebinding does not
                // stack watchers. Each edit is stored under the row the holder currently shows.
                edit_item.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        strings.set(getAdapterPosition(), editable.toString());
                    }
                });
            }
        }
    }


    public class ThisItemAdapter extends RecyclerView.Adapter<ThisItemAdapter.ThisItemHolder> {

        private List<Tags> list;
        private Context context;
        /**
         * One flag per tag, parallel to list, all false at the start.
         */
        private List<Boolean> list_check;

        private ThisItemAdapter(List<Tags> list, Context context) {
            this.list = list;
            this.context = context;
            list_check = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list_check.add(false);
            }
        }

        /**
         * Joins the names of checked tags with commas and then drops the trailing comma. For
         * example, checked "A" and "C" give "A,C," and then "A,C"; with nothing checked it returns
         * "".
         */
        private String getSelectedString() {
            String str = "";
            for (int i = 0; i < list_check.size(); i++) {
                if (list_check.get(i)) {
                    str += list.get(i).name + ",";
                }
            }
            return str.length() > 1 ? str.substring(0, str.length() - 1) : str;
        }

        @Override
        public ThisItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisItemHolder(LayoutInflater.from(context).inflate(R.layout.item_compaint_item_detail, parent, false));
        }

        @Override
        public void onBindViewHolder( ThisItemHolder holder ,  int position) {
            holder.check_tag.setText(list.get(position).getName());
            // Restores the stored state so that a recycled checkbox does not keep another row's
            // check mark.
            holder.check_tag.setChecked(list_check.get(position));
            holder.check_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // The click fires after the checkbox has toggled, so isChecked is the new
                    // state, which is saved at the holder's current position.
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
