/*
 * Base for invoice selection lists. It holds the items and a parallel list of checked flags, one
 * per item, which subclasses read when binding rows. The flags are rebuilt or extended whenever
 * the data is replaced, and getSelectedItems pairs them back with the items by index. sum is a
 * total that subclasses fill in.
 */
package com.soldebex.app.user.activity.person.invoice;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.util.ILog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseInvoiceAdater<T> extends RecyclerView.Adapter {

    protected List<T> list;
    protected List<Boolean> list_checked = new ArrayList<>();
    protected double sum = 0;
    /**
     * Formats timestamps in a Chinese year-month-day pattern with hours and minutes.
     */
    protected SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    /**
     * list_checked is new at construction, so both branches add one false flag per item.
     */
    public BaseInvoiceAdater(List<T> list, boolean isLoadMore) {
        this.list = list;
        if (!isLoadMore) {
            list_checked = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list_checked.add(false);
            }
        } else {
            for (int i = list_checked.size(); i < list.size(); i++) {
                list_checked.add(false);
            }
        }
    }

    public List<T> getList() {
        return list;
    }

    public void resetData(String tag, List<T> data, boolean loadMore, int offset) {
        this.list = data;
        ILog.p(tag + " offset " + offset + " isLoadMore " + loadMore);
        // When loading more with an offset other than 1, existing flags are kept and only the new
        // tail items get false; for example, 10 flags and 20 items adds 10. Any other call
        // discards all selections.
        if (loadMore && offset != 1) {
            for (int i = list_checked.size(); i < data.size(); i++) {
                list_checked.add(false);
            }
        } else {
            list_checked = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                list_checked.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setAllChecked(boolean checked) {
        for (int i = 0; i < list_checked.size(); i++) {
            list_checked.set(i, checked);
        }
        notifyDataSetChanged();
    }

    public List<T> getSelectedItems() {
        List<T> select = new ArrayList<>();
        // Walks the flags rather than the items, so the flags must not outnumber the items.
        for (int i = 0; i < list_checked.size(); i++) {
            if (list_checked.get(i)) {
                select.add(list.get(i));
            }
        }
        return select;
    }

    public double getSum() {
        return sum;
    }
}
