/*
 * Shows a bottom picker for choosing an airport building. Each airport's name is joined with each
 * of its buildings into one wheel entry, and the selected index is tracked as the wheel scrolls.
 * Confirming splits the chosen entry back apart, finds the matching airport and building, stores
 * them under the current tag and reports them to the callback. Tags let one view serve several
 * fields, each keeping its own choice. The wheel list is rebuilt only when the tag changes or a
 * refresh is requested.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.TabAirport;
import com.soldebex.app.user.view.BaseBottomView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceAirPortView extends BaseBottomView1 implements OnItemSelectedListener {
    private WheelView wheelView_select_air;

    private Callback callback;
    private String tag;
    private List<TabAirport> list;
    /**
     * Chosen airport per tag; placeMap holds the chosen building per tag.
     */
    private HashMap<String, TabAirport> map;
    private HashMap<String, String> placeMap;

    public ChoiceAirPortView(Context context) {
        super(context);
    }

    public ChoiceAirPortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceAirPortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View gainView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_choice_plan_list, null);
        wheelView_select_air = view.findViewById(R.id.wheelView_select_air);
        wheelView_select_air.setOnItemSelectedListener(this);
        tvBottomTitle.setText("选择机场");
        // Both maps are created here, so reset, clickSure and gainTabAirPort depend on this view
        // having been built first.
        map = new HashMap<>();
        placeMap = new HashMap<>();
        return view;
    }

    public void setData(ArrayList<TabAirport> list,boolean fresh, String tag) {
        // With the same non-empty tag, the list is kept unless fresh is true. A new or empty tag
        // always replaces the list and becomes the current tag.
        if (!TextUtils.isEmpty(this.tag) && this.tag.equals(tag)) {
            if (fresh) {
                resetList(list);
            }
        } else {
            this.tag = tag;
            resetList(list);
        }
    }

    private void resetList(ArrayList<TabAirport> list) {
        this.list = list;
        // For a null or empty list the field is still replaced, but the wheel keeps its previous
        // entries.
        if (null != list && list.size() > 0) {
            wheelView_select_air.setCyclic(false);
            List<String> string = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TabAirport tabAirport = list.get(i);
                for (int j = 0; j < tabAirport.getBuildingList().size(); j++) {
                    // Example: an airport "A" with buildings "T1" and "T2" yields the entries "A
                    // T1" and "A T2".
                    string.add(String.valueOf(new StringBuffer().append(list.get(i).getName()).append(" ").append(tabAirport.getBuildingList().get(j))));
                }
            }
            ArrayWheelAdapter<String> adap = new ArrayWheelAdapter<>(string);
            wheelView_select_air.setAdapter(adap);
            // The index is reset along with the wheel, so confirming without scrolling picks the
            // first entry.
            index = 0;
            wheelView_select_air.setCurrentItem(0);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private int index;

    @Override
    protected void clickSure() {
        String s = String.valueOf(wheelView_select_air.getAdapter().getItem(index));
        // Name and building are recovered by splitting on spaces, so the match relies on neither
        // of them containing a space.
        String[] split = s.split(" ");
        String companyName = split[0];
        String place = split[1];
        for (int i = 0; i < list.size(); i++) {
            TabAirport tabAirport = list.get(i);
            if (tabAirport.getName().equals(companyName)) {
                for (int j=0;j<tabAirport.getBuildingList().size();j++){
                    String building = tabAirport.getBuildingList().get(j);
                    if (building.equals(place)){
                        map.put(tag, tabAirport);
                        placeMap.put(tag, place);
                        callback.gainPort(tabAirport, place, tag);
                        disMissView();
                        // The break ends only the building loop; the airport loop goes on through
                        // the rest of the list.
                        break;
                    }
                }

            }
        }
    }

    public TabAirport gainTabAirPort(String tag) {
        return map.get(tag);
    }

    @Override
    public void onItemSelected(int index) {
        this.index = index;
    }

    /**
     * Forgets only this tag's choice, while the other tags keep theirs.
     */
    public void reset(String tag) {
        if (map.containsKey(tag)) {
            map.remove(tag);
        }
        if (placeMap.containsKey(tag)) {
            placeMap.remove(tag);
        }
    }

    /**
     * Forgets every tag's choice and moves the wheel back to its first entry.
     */
    public void reset() {
        map.clear();
        placeMap.clear();
        index = 0;
        wheelView_select_air.setCurrentItem(0);
    }

    public interface Callback {
        void gainPort(TabAirport tabAirport, String place, String tag);
    }
}
