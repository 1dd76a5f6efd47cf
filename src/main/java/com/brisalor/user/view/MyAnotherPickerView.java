package com.brisalor.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.soldebex.app.user.travel.view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts (years, months, days) that tells its listener the text it settled on.
 */
public class MyAnotherPickerView extends MyWheelView {

    /**
     * Starts empty so getTextcontent returns "" before any setData.
     */
    private List<String> data = new ArrayList<>();
    private onSelectListener selectListener;

    public MyAnotherPickerView(Context context) {
        super(context);
        init();
    }

    public MyAnotherPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setCyclic(false);
        // The listener is given the text at the current item, not the index.
        setOnItemSelectedListener(index -> {
            if (selectListener != null) {
                selectListener.onSelect(getTextcontent());
            }
        });
    }

    public void setData(List<String> data) {
        this.data = data;
        setAdapter(new ArrayWheelAdapter<>(data));
    }

    /**
     * Sets the texts and selects the one equal to selected, as text or as number ("7" selects "07").
     */
    public void setData2(List<String> data, String selected) {
        setData(data);
        for (int i = 0; i < data.size(); i++) {
            // Exact text wins first, then numeric equality ("7" matches "07"). When nothing
            // matches, the selection stays where setAdapter left it.
            if (data.get(i).equals(selected) || sameNumber(data.get(i), selected)) {
                setCurrentItem(i);
                return;
            }
        }
    }

    private static boolean sameNumber(String a, String b) {
        try {
            // Non-numeric or null text makes parseInt throw NumberFormatException, which counts as
            // no match.
            return Integer.parseInt(a) == Integer.parseInt(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The selected text, or "" when there is none. */
    public String getTextcontent() {
        // Reads the text at the wheel's current item; an empty list gives "".
        return data.isEmpty() ? "" : data.get(getCurrentItem());
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
