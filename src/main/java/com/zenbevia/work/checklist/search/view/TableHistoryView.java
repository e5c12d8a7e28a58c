/*
 * Panel combining a search-history tag strip with a grouped list of work tools taken from
 * MyAppliaction.getToolsState. The constructor builds GroupAdater over groupList, then fills
 * groupList through initTools. The adapter's callback opens ToolsSearchActivity with a
 * ComPanyLable describing the chosen tool. History tags, supplied through setGridViewAdapter,
 * report a tool id and a label through the same SearchListener type the adapter uses. groupList is
 * shared by reference with the adapter, so it is cleared and refilled in place rather than
 * replaced.
 */
package com.zenbevia.work.checklist.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.model.ComPanyLable;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.vo.PlatfromSearchCache;
import com.zenbevia.vo.TaskTypePopVo;
import com.zenbevia.vo.WorkToolsVo;
import com.zenbevia.work.checklist.search.TableSearchActivity;
import com.zenbevia.work.checklist.search.ToolsSearchActivity;
import com.zenbevia.work.checklist.search.adapter.GroupAdater;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TableHistoryView extends LinearLayout {

    PullToRefreshListView expandlistview;
    GroupAdater adapter;
    LinearLayout layout;
    WarpLinearLayout gridView;
    ImageView ivDelete;
    private Context mContext;
    /**
     * Handed to the adapter at construction. It must be changed in place and followed by a notify
     * call, never reassigned.
     */
    List<WorkToolsVo> groupList = new ArrayList<>();
    LinearLayout ll_history;


    public TableHistoryView(Context context) {
        super(context);
        mContext = context;
    }

    public TableHistoryView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.history_item, this, true);
        gridView = findViewById(R.id.gv_history);
        ivDelete = findViewById(R.id.iv_delete);
        ll_history = findViewById(R.id.ll_history);
        expandlistview = findViewById(R.id.expandlistview);
        // Pull-to-refresh is turned off, so the list is used only for display.
        expandlistview.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new GroupAdater(context, groupList, new SearchListener() {
            @Override
            public void toSearch(int toolsId, String toolsName) {
                ComPanyLable comPanyLable = new ComPanyLable();
                // isSys is 0 when the host is TableSearchActivity and 1 for any other context.
                comPanyLable.setIsSys(context instanceof TableSearchActivity ? 0 : 1);
                comPanyLable.setToolsId(toolsId);
                comPanyLable.setToolsName(toolsName);


                Intent intent = new Intent(context, ToolsSearchActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("data", comPanyLable);
                intent.putExtras(extras);

                // An Activity host starts ToolsSearchActivity for a result with request code 1.
                // Any other context starts it without expecting a result.
                if (context instanceof Activity)
                    ((Activity) context).startActivityForResult(intent, 1);
                else
                    context.startActivity(intent);
            }
        });
        expandlistview.setAdapter(adapter);
        // Runs after the adapter is attached, so notifyDataSetChanged reaches the list.
        initTools();
    }

    private void initTools() {
        List<WorkToolsVo> tools = MyAppliaction.getToolsState();
        groupList.clear();
        for (WorkToolsVo itemvo : tools) {
            // Groups whose name contains this fixed text are left out entirely.
            if (itemvo.getGroupName().contains("区域服务")) continue;
            List<TaskTypePopVo> itemlist = new ArrayList<>();
            for (TaskTypePopVo vo : itemvo.getList()) {
                // Tools whose type name equals one of the five fixed codes are dropped. A group
                // whose tools are all dropped still appears, with an empty list.
                if (vo.getTypeName().equals("WS") || vo.getTypeName().equals("ZLXC") ||
                        vo.getTypeName().equals("GLBG") || vo.getTypeName().equals("WHC") ||
                        vo.getTypeName().equals("WTTZB"))
                    continue;
                itemlist.add(vo);
            }
            // Each kept group is copied into a new WorkToolsVo with its own filtered list, so the
            // objects from getToolsState are not modified here.
            WorkToolsVo wlvo = new WorkToolsVo();
            wlvo.setGroupName(itemvo.getGroupName());
            wlvo.setList(itemlist);
            groupList.add(wlvo);
        }
        expandlistview.setFocusable(false);
        // The notify call is skipped when every group was filtered out.
        if (!ListUtils.isEmpty(groupList))
            adapter.notifyDataSetChanged();
    }

    /**
     * Setting the delete handler also hides the history section, so call setGridViewAdapter
     * afterwards to show the tags again.
     */
    public void setIvDeleteOnClickListener(OnClickListener listener) {
        ll_history.setVisibility(GONE);
        ivDelete.setOnClickListener(listener);
    }

    /**
     * An empty list hides the section and leaves the existing tags in place; only a non-empty list
     * rebuilds them.
     */
    public void setGridViewAdapter(List<PlatfromSearchCache> list, SearchListener listener) {
        if (ListUtils.isEmpty(list))
            ll_history.setVisibility(GONE);
        else {
            ll_history.setVisibility(VISIBLE);
            showInViewGroup(mContext, list, listener);
        }
    }

    private void showInViewGroup(Context context, List<PlatfromSearchCache> list, SearchListener listener) {
        if (gridView != null) {
            gridView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0, len = list.size(); i < len; i++) {
                View view = inflater.inflate(R.layout.history_adapter_item, gridView, false);
                final TextView tv = view.findViewById(R.id.tv_name);
                // The tag text is the cache key, and the cache id is passed along as toolsId.
                tv.setText(list.get(i).getKey());
                initEvents(list.get(i).getId(), tv, listener);
                gridView.addView(view);
            }
        }
    }

    /**
     * At click time the label is read back from the TextView and trimmed to serve as toolsName.
     */
    private void initEvents(final int toolsId, final TextView tv, final SearchListener listener) {
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.toSearch(toolsId, tv.getText().toString().trim());
            }
        });
    }

    /**
     * Shared by GroupAdater's callback and the history tags. Both report a tool id and a display
     * name.
     */
    public interface SearchListener {
        void toSearch(int toolsId, String toolsName);
    }
}
