/*
 * Shows a paged list of version update log entries fetched from "version/getVersionLog", 10 rows
 * per page. PAGE tracks the next page to request: a pull-down sets it back to 1 and the reply
 * replaces the list, while a pull-up asks for the page PAGE already points to and the reply is
 * appended. Every reply goes to onRequestSucesss, which tells the log reply apart from an
 * update-check reply by request code. Tapping a row opens a web page built from APP_UPDATE and
 * that entry's id.
 */
package com.zenbevia.acaide.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.acaide.sensory.bean.ColophonBean;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ClickUtils;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.work.olive_mall.ColophonAdapter;
import com.zenbevia.work.olive_mall.OnCheckUpdate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ColophonActivity extends BaseFragmentActivity implements RequestInterface, OnCheckUpdate {


	/**
	 * Request code for the version-log request, so onRequestSucesss can tell its reply apart from
	 * the CHECK_UPDATE reply.
	 */
	private final static int KNOWLEDGEINFO_SUCESS = 256;

	public PullToRefreshListView listView;
	ImageView iv;
	TextView tv;

	public List<ColophonBean> list = new ArrayList<>();
	private ColophonAdapter adapter;

	/**
	 * Next page to request, starting at 1. It goes up by one after each successful load and is
	 * reset to 1 by a pull-down.
	 */
	public int PAGE = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colophon_activity);
		((CommonTopView) findView(R.id.topView)).init(this);
		initView();
		initDate();
	}

	private void initDate() {
		showprocessdialog();
		getIntegralLogList();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the reply clear the list instead of appending, so the
				// refresh replaces the old rows.
				PAGE = 1;
				getIntegralLogList();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getIntegralLogList();
			}
		});

		listView.setOnItemClickListener((parent, view, position, id) -> {
			if (ClickUtils.isFastClick(500)) {
				Map<String,String> headMap = new HashMap<>();
				headMap.put("deviceType","2");
				headMap.put("appCode","csxgk");
				// position - 1 turns the clicked row into an index of list, because the rows here
				// are numbered one above the data index.
				headMap.put("id",""+list.get(position-1).getId());
				String webUrl = AbStrUtil.getUrl(WebUrl.APP_UPDATE,headMap,false);
				Intent intent = new Intent(this, WebMainActivity.class);
				intent.putExtra("url", webUrl);
				startActivity(intent);
			}

		});
	}

	public void initView() {
		listView = findView(R.id.colophon_elv);
		listView.setEmptyView(findViewById(R.id.layout_empty));
		iv = findView(R.id.iv);
		tv = findView(R.id.tv);
		tv.setText("无数据");
		iv.setImageResource(R.drawable.iv_kong);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获取版本更新记录
	 */
	public void getIntegralLogList() {
		JSONObject data = new JSONObject();
		try {
			// Each page holds 10 rows, and onRequestSucesss compares the reply size with this same
			// 10 to decide whether more pages may follow.
			data.put("rows", "10");
			data.put("page", PAGE + "");
			MainBizImpl.getInstance().onComomReq(this, KNOWLEDGEINFO_SUCESS, data, "version/getVersionLog");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}





	@Override
	public void onRequestSucesss(int requestCode, JSONObject obj) {
		dismissdialog();
		switch (requestCode) {
			case KNOWLEDGEINFO_SUCESS://获取版本更新记录成功
				listView.onRefreshComplete();
				// A page-1 reply comes from the first load or a pull-down, so the old rows are
				// dropped before the new ones are added.
				if (PAGE == 1) {
					list.clear();
				}
				// Any newline wrapped in single quotes inside the data text becomes a bare newline
				// before the text is parsed into beans.
				List<ColophonBean> list1 = GsonUtils.getList(obj.optString("data").replaceAll("'\\n'", "\n") ,ColophonBean.class);
				//设置刷新模式
				if (list1 != null &&list1.size() >= 10) {
					listView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}

				if (list1 != null) {
					list.addAll(list1);
				}
				// The adapter is created on the first reply and shares list, so later replies only
				// need to notify it of changes.
				if (adapter == null) {
					adapter=new ColophonAdapter(this,list,this);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				PAGE++;
				break;
			case CHECK_UPDATE:
				// A null update reply is ignored. Otherwise it is rebuilt as a new JSONObject and
				// handed to setUpdate.
				if(obj!=null){
					try {
						setUpdate(new JSONObject(obj.toString()));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
		}

	}

	@Override
	public void onRequestErro(String error, int requestCode) {
		listView.onRefreshComplete();
		dismissdialog();

	}

	@Override
	public void onRequestFail(int requestCode) {
		listView.onRefreshComplete();
		dismissdialog();
		ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
	}

	@Override
	public void checkUpdate() {
		// Reached through OnCheckUpdate, which is passed to the adapter in its constructor, and
		// starts the inherited update check for this activity.
		checkUpdate(this);
	}
}
