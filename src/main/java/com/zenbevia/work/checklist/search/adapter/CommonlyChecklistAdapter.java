/*
 * Binds each CommonlyBean in the list to a recycled row showing its name, an optional source line,
 * use count, entry count and formatted total score. Rows cache their TextViews in a ViewHolder
 * kept as the view tag, so the view lookups run only when a row is first inflated.
 */
package com.zenbevia.work.checklist.search.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.vo.CommonlyBean;

import java.util.List;

public class CommonlyChecklistAdapter extends DYSimpleAdapter<CommonlyBean> {

	public CommonlyChecklistAdapter(Context mContext, List<CommonlyBean> list) {
		super(mContext, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commonly_checklist_item;
	}

	@Override
	protected View setView(int position, View convertView, ViewGroup parent) {
		CommonlyBean vo = list.get(position);
		ViewHolder holder = null;
		// A null convertView means a new row. It is inflated without attaching to parent, since
		// the ListView attaches it, and its five TextViews are cached in the tag. Otherwise the
		// holder cached earlier is reused.
		if (convertView == null) {
			convertView = layoutInflater.inflate(getLayoutId(), parent, false);
			holder = new ViewHolder();
			holder.tvName = BaseViewHolder.get(convertView, R.id.tv_name);
			holder.tvSource = BaseViewHolder.get(convertView, R.id.tv_source);
			holder.tvUseNumber = BaseViewHolder.get(convertView, R.id.tv_use_number);
			holder.tvCheckEntries = BaseViewHolder.get(convertView, R.id.tv_check_entries);
			holder.tvTotalScore = BaseViewHolder.get(convertView, R.id.tv_total_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The score goes through AbStrUtil.floatTrans before display, while both counts are
		// concatenated unchanged.
		holder.tvTotalScore.setText("总分:" + AbStrUtil.floatTrans(vo.getIndexScore()));
		holder.tvUseNumber.setText("使用次数:" + vo.getIndexUseCount());
		holder.tvCheckEntries.setText("条目数:" + vo.getIndexEntryCount());

		// Fake bold is applied to the name's paint on every bind, so recycled rows keep the bold
		// look.
		TextPaint tp = holder.tvName.getPaint();
		tp.setFakeBoldText(true);

		// The source line shows only when a tool name is present. Without one it is set to GONE,
		// so it takes no space in the row.
		if (!AbStrUtil.isEmpty(vo.getToolsName())) {
			holder.tvSource.setVisibility(View.VISIBLE);
			holder.tvSource.setText("来源: " + vo.getToolsName());
			convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}else{
			holder.tvSource.setVisibility(View.GONE);
		}

		holder.tvName.setText(vo.getIndexName());

		return convertView;

	}

	class ViewHolder {

		TextView tvName, tvSource,tvUseNumber,tvCheckEntries,tvTotalScore;

	}

}
