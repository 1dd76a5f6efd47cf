/*
 * Shows SortModel cities in a RecyclerView list, one row per entry, with a letter header on the
 * first row of each letter group. The header check finds the first row with a letter, so it only
 * groups rows that share a letter and sit together, as after sorting with PinyinComparator.
 * updateList and setData replace the shared mInfos list.
 */
package com.soldebex.app.user.util.city;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;

import java.util.List;

public class SortAdapter extends BaseRecyclerAdapter<SortModel> {
	public SortAdapter(List<SortModel> info, Context mContext) {
		super(info, mContext);
	}



	/**
	 * 当列表数据发生变化时,调用此方法来更新列表
	 */
	public void updateList(List<SortModel> list) {
		this.mInfos.clear();
		this.mInfos.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 根据列表的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the character code of the tag's first letter, so "C" gives 67 and "#" gives 35.
		return mInfos.get(position).getLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < mInfos.size(); i++) {
			String sortStr = mInfos.get(i).getLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no entry carries that letter.
		return -1;
	}

	@Override
	public BaseHolder<SortModel> getHolder(View itemView, int type) {
		return new ApplyHolder(itemView, itemView.getContext());
	}

	/**
	 * Unlike updateList, a null list is ignored and the rows stay as they are.
	 */
	public void setData(List<SortModel> data) {
		if (data != null) {
			mInfos.clear();
			mInfos.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getLayoutId(int type) {
		return R.layout.item_city;
	}

	class ApplyHolder extends BaseHolder<SortModel> {

		@BindView(R.id.tag)
		AppCompatTextView tvTag;
		@BindView(R.id.name)
		AppCompatTextView tvName;

		public ApplyHolder(View itemView, Context context) {
			super(itemView, context);
		}

		@Override
		public void setData(SortModel entity, int position) {
			int section = SortAdapter.this.getSectionForPosition(position);

			// The scan starts at the top on every bind, so its cost grows with the row's position.
			if (position == SortAdapter.this.getPositionForSection(section)) {
				tvTag.setVisibility(View.VISIBLE);
				tvTag.setText(SortAdapter.this.mInfos.get(position).getLetters());
			} else {
				tvTag.setVisibility(View.GONE);
			}
			tvName.setText(SortAdapter.this.mInfos.get(position).getName());
		}
	}
}
