/*
 * Recycler adapter for the letter-indexed city list, where each row shows a city name and a letter
 * header appears only on the first row of its letter. The holder asks for the row's section code
 * and for the first position with that code. Headers therefore appear once per group only when
 * rows are sorted, for example with PinyinComparator.
 */
package com.brisalor.user.util.city;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;

import java.util.List;

public class SortAdapter extends BaseRecyclerAdapter<SortModel> {


    public void updateList(List<SortModel> list) {
        mInfos.clear();
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public SortAdapter(List<SortModel> mDates, Context mContext) {
        super(mDates, mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_city;
    }

    @Override
    public BaseHolder<SortModel> getHolder(View view, int viewType) {
        return new ApplyHolder(view, view.getContext());
    }



    /**
     * Returns the character code of the first letter, for example 66 for "B".
     */
    public int getSectionForPosition(int position) {
        return mInfos.get(position).getLetters().charAt(0);
    }

    /**
     * Scans in order and returns the first row whose upper-cased first letter matches, or -1 when
     * none does.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mInfos.size(); i++) {
            String sortStr = mInfos.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public void setData(List<SortModel> mDates) {
        // A null list is ignored and the current rows stay, whereas updateList has no such check.
        if (mDates != null) {
            mInfos.clear();
            mInfos.addAll(mDates);
            notifyDataSetChanged();

        }
    }

    class ApplyHolder extends BaseHolder<SortModel> {


        @BindView(R.id.tag)
        AppCompatTextView tvTag;
        @BindView(R.id.name)
        AppCompatTextView tvName;


        public ApplyHolder(View itemView, Context context) {
            super(itemView, context);

        }

        /**
         * If rows 3 and 4 both have "B", row 3 shows the header and row 4 hides it.
         */
        @Override
        public void setData(SortModel data, int position) {

            /**
             * 根据position获取分类的首字母的Char ascii值
             */
            int section = getSectionForPosition(position);

            /**
             * 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
             */
            if (position == getPositionForSection(section)) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(mInfos.get(position).getLetters());
            } else {
                tvTag.setVisibility(View.GONE);
            }

            tvName.setText(mInfos.get(position).getName());

        }


    }
}
