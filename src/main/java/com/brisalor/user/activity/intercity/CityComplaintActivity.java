/*
 * Collects a complaint about an order. On first resume it posts the user id and types 11,12,13 to
 * getTagInfo and expects three tag lists back. It then shows one row per list, each with a title,
 * a nested checkbox list and a text field. ThisAdapter owns one ThisItemAdapter and one text
 * string per row, so selections and typed text outlive view recycling. Submit packs them with the
 * order_id extra into a map and posts it to saveComplaint, closing the screen when errorCode is 0.
 */
package com.brisalor.user.activity.intercity;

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
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CityComplaintActivity extends BaseActivity {
    private Context mContext;
    /**
     * Decoded tag lists, one inner list per complaint section; setData runs only when exactly
     * three arrive, matching the three fixed indexes in getData.
     */
    private List<List<Tags>> lists;
    @BindView(R.id.complaint_list_tags_rv)
    RecyclerView complaintListTagsRV;
    /**
     * Stays null until the tags load; onResume and getData both treat null as not loaded.
     */
    private ThisAdapter thisAdapter;
    @Override
    protected void HandleTitleBarEvent(TitleBar flag, View titleView) {
        switch (flag) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_complaint);
        mContext = this;
        setTitle(getResources().getText(R.string.text_complaint));
        setNavBtn(R.mipmap.ic_back_black, 0);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        setBlue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the tags only until the adapter exists, so returning to the screen keeps the
        // entered state and the single item decoration.
        if (thisAdapter==null)
            getTags();
    }

    @OnClick(R.id.complaint_submit_btn)
    void submit(){
        HashMap<String,String>map =getData();
        submit(map);
    }

    /**
     * A nonzero errorCode shows the server message. Network and parse errors are silently dropped
     * and leave thisAdapter null, so the next onResume requests the tags again.
     */
    private void getTags() {
        HashMap<String,String> map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        map.put("types","11,12,13");
        VolleyRequestUtil.AddRequestPost(mContext, "https://api.example/rest/api/ic/getTagInfo","",map,new VolleyListenerInterface(mContext) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    if (result.getInt("errorCode") == 0) {
                        // typeListList is read as a string and decoded with a TypeToken, so that
                        // Gson keeps the nested List<List<Tags>> type.
                        lists = new Gson().fromJson(result.getJSONObject("data").getString("typeListList"), new TypeToken<List<List<Tags>>>() {}.getType());
                        // Exactly three sections are required, because getData reads indexes 0 to
                        // 2; any other count leaves the list empty.
                        if (lists!=null&&lists.size()==3)
                            setData();
                    } else {
                        ShowToast(result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    private void setData(){
        // The adapter constructor creates every child adapter and text slot up front, so they
        // exist before the first bind.
        thisAdapter =new ThisAdapter(lists,this);
        complaintListTagsRV.addItemDecoration(new MyRecyclerViewDirection(this, R.drawable.list_divider_big));
        complaintListTagsRV.setLayoutManager(new LinearLayoutManager(this));
        complaintListTagsRV.setAdapter(thisAdapter);
    }
    
    /**
     * Sections are mapped by index: 0 is the driver, 1 the car and 2 the travel. For example,
     * checking the first and third of the tags A, B and C in section 0 gives
     * complaintTagListForDriver "A,C".
     */
    private HashMap<String,String>getData(){
        HashMap<String,String>map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        // order_id comes from the launching intent; if the extra is absent, the map stores null
        // for that key.
        map.put("orderId", getIntent().getStringExtra("order_id"));
        if (thisAdapter!=null&&thisAdapter.getItemAdapters()!=null) {
            map.put("complaintContentForDriver",thisAdapter.getAnther().get(0));
            map.put("complaintContentForCar",thisAdapter.getAnther().get(1));
            map.put("complaintContentForTravel",thisAdapter.getAnther().get(2));
            map.put("complaintTagListForDriver",thisAdapter.getItemAdapters().get(0).getSelectedString());
            map.put("complaintTagListForCar",thisAdapter.getItemAdapters().get(1).getSelectedString());
            map.put("complaintTagListForTravel",thisAdapter.getItemAdapters().get(2).getSelectedString());
            return map;
        }else
            return null;
    }
    /**
     * Closes the screen only on errorCode 0; any other code or a network error leaves the form
     * open as it was.
     */
    private void submit(final HashMap<String,String>map){
        if (map==null)
            return;
        VolleyRequestUtil.AddRequestPost(mContext, "https://api.example/rest/api/ic/saveComplaint","",map,new VolleyListenerInterface(mContext) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    if (result.getInt("errorCode") == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }
    /**
     * Outer list with one row per complaint section. The state for each section (its child adapter
     * and typed text) is kept here by position rather than in holders, because holders are reused.
     */
    public class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.ThisHolder>{
        private List<List<Tags>>list;
        private List<ThisItemAdapter>itemAdapters;
        private List<String>strings;
        private Context context;
        /**
         * list must be non-null; strings and itemAdapters are grown to list.size() so that every
         * position has a slot.
         */
        private ThisAdapter(List<List<Tags>>list, Context context) {
            this.list=list;
            this.context=context;
            strings=new ArrayList<>();
            itemAdapters=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                strings.add("");
                itemAdapters.add(new ThisItemAdapter(list.get(i),context));
            }
        }
        /**
         * Returns the live list, which the row watchers update as the user types.
         */
        private List<String>getAnther(){
            return strings;
        }
        private List<ThisItemAdapter>getItemAdapters(){
            return itemAdapters;
        }
        @Override
        public ThisHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new ThisHolder(LayoutInflater.from(context).inflate(R.layout.item_city_compaint_item, parent,false/*是否立即添加到parent中*/));
        }

        @Override
        public void onBindViewHolder(final ThisHolder holder, int position) {
            // The title comes from the type of the section's first tag, so an empty section would
            // make get(0) throw.
            holder.complaintItemTV.setText(AppUtils.getComplaintTitle(list.get(position).get(0).getType()));
            // Shows the section's saved text in the reused EditText.
            holder.complaintItemET.setText(strings.get(position));

            // The child adapter is swapped whenever the holder is bound to a different section.
            if (itemAdapters!=null&&itemAdapters.get(position)!=null&&holder.complaintItemRV.getAdapter()!=itemAdapters.get(position))
                holder.complaintItemRV.setAdapter(itemAdapters.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        /**
         * Each holder sets up its nested list once: it gets its own layout manager, and nested
         * scrolling is turned off so that the inner list moves with the outer one.
         */
        protected class ThisHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.complaint_item_tv)
            AppCompatTextView complaintItemTV;
            @BindView(R.id.complaint_item_rv)
            RecyclerView complaintItemRV;
            @BindView(R.id.complaint_item_et)
            EditText complaintItemET;
            private ThisHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                complaintItemRV.setLayoutManager(new LinearLayoutManager(context));
                complaintItemRV.setNestedScrollingEnabled(false);
                // One watcher per holder, added once, so a recycled row does not stack watchers.
                complaintItemET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Stores the text at the row's current adapter position, which is where
                        // getData later reads it.
                        strings.set(getAdapterPosition(),editable.toString());
                    }
                });
            }
        }
    }

    /**
     * Checkbox list for one section; list_check has one flag per tag, all false at the start, and
     * is the only record of what is selected.
     */
    public class ThisItemAdapter extends RecyclerView.Adapter<ThisItemAdapter.ThisItemHolder>{
        private List<Tags>list;
        /**
         * 标记，用来保存item被选中或者取消的信息
         */
        private List<Boolean> list_check;
        private Context context;
        private ThisItemAdapter(List<Tags>list,Context context) {
            this.list=list;
            this.context=context;
            list_check =new ArrayList<>();
            for (int i=0;i<list.size();i++){
                list_check.add(false);
            }
        }

        /**
         * Joins the checked names with commas and drops the trailing comma. With nothing checked
         * it returns an empty string; with one tag named X, "X," has length 2 and is trimmed to
         * "X".
         */
        private String getSelectedString(){
            String a="";
            for (int i=0;i<list_check.size();i++){
                if (list_check.get(i)){
                    a+=list.get(i).name+",";
                }
            }
            if (a.length()>1)
                a=a.substring(0,a.length()-1);
            return a;
        }
        @Override
        public ThisItemHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new ThisItemHolder(LayoutInflater.from(context).inflate(R.layout.item_city_compaint_item_detail, parent,false/*是否立即添加到parent中*/));
        }

        @Override
        public void onBindViewHolder(final ThisItemHolder holder, int position) {
            holder.cityCheckTagCB.setText(list.get(position).getName());
            holder.cityCheckTagCB.setChecked(list_check.get(position));
            // Each bind replaces the previous listener, so a click updates the position the holder
            // is showing now.
            holder.cityCheckTagCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the checkbox state after the click toggles it; a rebind shows it
                    // again from list_check.
                    list_check.set(holder.getAdapterPosition(),holder.cityCheckTagCB.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            // One checkbox row per tag in this section.
            return list.size();
        }
        protected class ThisItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.city_check_tag_cb)
            CheckBox cityCheckTagCB;
            private ThisItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Gson target for one tag, filled from the JSON keys type, id and name; getType picks the
     * section title, and name is both the label and the submitted value.
     */
    private class Tags{
        private int type;
        private String id;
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
