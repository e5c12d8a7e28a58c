/*
 * Fragment that shows a list of SupervisionBean records with pull to refresh switched off and an
 * empty-state image and message. The adapter is built on a new empty list, so the layout's empty
 * view shows until items are added to list and the adapter is notified.
 */
package com.zenbevia.acaide.main.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.adapter.SupervisionAdapter;
import com.zenbevia.base.BaseTableFragment;
import com.zenbevia.gk.R;
import com.zenbevia.vo.SupervisionBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AnswerAllTheQuestionsFragment  extends BaseTableFragment {
    private SupervisionAdapter adapter;
    private PullToRefreshListView listView;
    private ImageView imageView;
    private TextView textView;
    private List<SupervisionBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.answerall_the_questions_fg;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        listView = (PullToRefreshListView) findView(R.id.gv);
        imageView = (ImageView) findView(R.id.iv);
        textView = (TextView) findView(R.id.tv);
        imageView.setImageResource(R.drawable.no_answer);
        textView.setText("暂无有问必答记录!");
        // Set before the adapter so the empty view governs visibility from the first layout pass.
        listView.setEmptyView(findView(R.id.layout_empty));
        // DISABLED turns off pulling from both the top and the bottom.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() { //条目点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        adapter = new SupervisionAdapter(getActivity(), list);
        listView.setAdapter(adapter);

    }
}
