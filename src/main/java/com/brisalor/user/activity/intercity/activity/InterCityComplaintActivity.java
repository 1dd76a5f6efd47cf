/*
 * Shows a complaint form for one order: tag groups are fetched from the server, each group becomes
 * a row with a title, a checkbox list and a text box, and the submit button posts the answers. The
 * outer ThisAdapter owns one text string and one ThisItemAdapter per group, and each
 * ThisItemAdapter owns the checked flags of its tags, so answers live in the adapters, not in the
 * views that RecyclerView recycles. getData reads groups 0, 1 and 2 by fixed index, which holds
 * because setData runs only when exactly three groups arrive.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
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
import com.brisalor.user.activity.appointment.MyRecyclerViewDirection;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InterCityComplaintActivity extends BaseActivity {


    @BindView(R.id.list_tags)
    RecyclerView list_tags;

    /**
     * Null until the tag request succeeds; onResume and getData both test it to know whether the
     * form is ready.
     */
    private ThisAdapter thisAdapter;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left title-bar button is handled; it closes the screen without submitting.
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
        ButterKnife.bind(this);
        setBlue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags are fetched until the adapter is built, so returning to the screen keeps any
        // checked tags and typed text.
        if (thisAdapter == null) {
            // If the request fails or the reply does not hold exactly three groups, thisAdapter
            // stays null and the next onResume asks again.
            getTags();
        }
    }



    @OnClick(R.id.btn_submit)
    void submit() {
        // getData returns null while the tags are not loaded, and submit(map) then does nothing,
        // so an early tap is ignored.
        HashMap<String, String> map = getData();
        submit(map);
    }

    private void getTags() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "21,22,23");
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.ridehub.example/rest/api/pooling/orderExtra/getComplaintTags", "", map, new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // errorCode 0 marks success; any other code shows the server's message as a
                    // toast and leaves the form empty.
                    if (result.getInt("errorCode") == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<List<Tags>>>() {
                        }.getType();
                        // tagList is read as text, and Gson turns it into a list of groups, each a
                        // list of Tags filled by matching the keys id, type and name.
                        lists = gson.fromJson(result.getJSONObject("data").getString("tagList"), type);
                        if (lists != null) {
                            // The form and getData use fixed indexes 0 to 2, so any other group
                            // count is dropped without building the list.
                            if (lists.size() == 3) {
                                setData();
                            }
                        }

                    } else {
                        ShowToast(result.getString("message"));
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged; the screen stays without tags.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    private List<List<Tags>> lists;

    private void setData() {
        thisAdapter = new ThisAdapter(lists, this);
        // Add the divider only once
        if (list_tags.getItemDecorationCount() == 0) {
            list_tags.addItemDecoration(new MyRecyclerViewDirection(this, R.drawable.list_divider_big));
        }
        list_tags.setLayoutManager(new LinearLayoutManager(this));
        list_tags.setAdapter(thisAdapter);
    }

    private HashMap<String, String> getData() {
        HashMap<String, String> map = new HashMap<>();
        // orderId comes from the order_id extra of the intent that opened this screen.
        map.put("orderId", getIntent().getStringExtra("order_id"));
        if (thisAdapter == null || thisAdapter.getItemAdapters() == null) return null;
        // Index 0 is sent as the driver part, 1 as the car part and 2 as the travel part, matching
        // the order of the groups in the reply.
        map.put("complaintContentForDriver", thisAdapter.getAnther().get(0));
        map.put("complaintContentForCar", thisAdapter.getAnther().get(1));
        map.put("complaintContentForTravel", thisAdapter.getAnther().get(2));

        // Each tag list is the comma-joined names of the checked tags in that group, or an empty
        // string when none is checked.
        map.put("complaintTagListForDriver", thisAdapter.getItemAdapters().get(0).getSelectedString());
        map.put("complaintTagListForCar", thisAdapter.getItemAdapters().get(1).getSelectedString());
        map.put("complaintTagListForTravel", thisAdapter.getItemAdapters().get(2).getSelectedString());
        return map;
    }

    private void submit(HashMap<String, String> map) {
        if (map == null) return;
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.ridehub.example/rest/api/pooling/orderExtra/insertComplaint", "", map, new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // The screen closes only on errorCode 0; otherwise it stays open so the user
                    // can try again.
                    if (result.getInt("errorCode") == 0) {
                        finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Outer adapter with one row per tag group; it keeps the typed text per group in strings and
     * the nested adapters in itemAdapters, both indexed by group position.
     */
    public class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.ThisHolder> {
        private List<List<Tags>> list;
        private Context context;

        private List<String> strings;
        private List<ThisItemAdapter> itemAdapters;

        private ThisAdapter(List<List<Tags>> list, Context context) {
            this.list = list;
            this.context = context;
            this.strings = new ArrayList<>();
            this.itemAdapters = new ArrayList<>();
            // One empty text and one nested adapter per group, so both lists have the same size as
            // list and can be indexed by adapter position.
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

        @NonNull
        @Override
        public ThisHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(context).inflate(R.layout.item_compaint_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ThisHolder holder, int position) {
            // The row title comes from the type of the group's first tag, so each group needs at
            // least one tag.
            holder.text_title.setText(AppUtils.getComplaintTitle(list.get(position).get(0).getType()));
            // Shows the stored text for this group in the reused view.
            holder.edit_item.setText(strings.get(position));
            // The watcher copies every edit into strings, so the text survives the row being
            // scrolled away and bound again.
            holder.edit_item.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the holder's current adapter position instead of the bound position,
                    // and skips NO_POSITION, which is reported while the holder is not tied to an
                    // item.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        strings.set(pos, s.toString());
                    }
                }
            });
            // The nested adapter is swapped whenever the holder is bound to another group.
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

            private ThisHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Each row's nested list gets its own vertical layout manager once, at creation;
                // nested scrolling is turned off so the outer list does the scrolling.
                list_item_detail.setLayoutManager(new LinearLayoutManager(context));
                list_item_detail.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Nested adapter for the tags of one group; list_check keeps one checked flag per tag, in the
     * same order as list, so checks survive recycling.
     */
    public class ThisItemAdapter extends RecyclerView.Adapter<ThisItemAdapter.ThisItemHolder> {

        private List<Tags> list;
        private Context context;

        private List<Boolean> list_check;

        private ThisItemAdapter(List<Tags> list, Context context) {
            this.list = list;
            this.context = context;
            this.list_check = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list_check.add(false);
            }
        }

        /**
         * Joins the names of checked tags with commas and cuts the trailing comma; for tags A, B,
         * C with A and C checked it builds "A,C," and returns "A,C".
         */
        private String getSelectedString() {
            String s = "";
            for (int i = 0; i < list_check.size(); i++) {
                if (list_check.get(i)) {
                    s = s + list.get(i).name + ",";
                }
            }
            if (s.length() > 1) {
                s = s.substring(0, s.length() - 1);
            }
            return s;
        }

        @NonNull
        @Override
        public ThisItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThisItemHolder(LayoutInflater.from(context).inflate(R.layout.item_compaint_item_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ThisItemHolder holder, int position) {
            holder.check_tag.setText(list.get(position).getName());
            holder.check_tag.setChecked(list_check.get(position));
            holder.check_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already gives the new state that is stored for this tag.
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

            private ThisItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Tag record filled by Gson from the tagList JSON; name is shown on the checkbox and sent on
     * submit, and type picks the group title.
     */
    private class Tags {
        private String id;
        private int type;
        private String name;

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

}
