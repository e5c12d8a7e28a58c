/*
 * Searches hospitals by name through "company/searchCompany" and returns the chosen one's name and
 * id to the caller with result code 24. Results arrive in pages. PAGE names the page to request,
 * and autoList collects all pages shown so far while list holds only the latest reply. A new
 * search resets PAGE to 1 so the reply replaces autoList, and load-more advances PAGE, with
 * failures rolling it back. Helper methods test whether a keyword matches a space-separated pinyin
 * string by whole syllables or by initials.
 */
package com.zenbevia.acaide.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.adapter.HospitalAdapter;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.utils.Tools;
import com.zenbevia.vo.HospitalBean;
import com.zenbevia.xlistview.IXListViewLoadMore;
import com.zenbevia.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalListActivity extends BaseActivity implements View.OnClickListener, IXListViewLoadMore, RequestInterface {

    /**
     * Request code for the search request, checked in onRequestSucesss before parsing.
     */
    private final static int SUCCESS = 4181;
    private final static int FAIL = 4182;
    /**
     * Result code the caller receives together with the hospital_name and hospital_id extras.
     */
    public final static int HOSPITAL_RESULT_CODE = 24;
    ImageView img_back;
    ImageView clear;
    private EditText searchEdt;
    private TextView searchTv;
    XListView listView;
    HospitalAdapter hosAdapter;
    /**
     * list holds only the latest page as parsed, while autoList backs the adapter and grows across
     * pages.
     */
    List<HospitalBean> list = new ArrayList<HospitalBean>();
    List<HospitalBean> autoList = new ArrayList<HospitalBean>();
    String hospitalStr = "";
    private int PAGE = 1;
    private Tools tools;
    private LayoutInflater inflater;
    /**
     * Keyword sent as comName. It is captured when the search is clicked, so load-more keeps
     * querying the same keyword even if the box is edited afterwards.
     */
    String schtext = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospitallist_activity);
        inflater = LayoutInflater.from(mcontext);
        listView = findViewById(R.id.list);
        hosAdapter = new HospitalAdapter(this, autoList);
        listView.setAdapter(hosAdapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Load-more stays off until a reply returns enough rows, and no refresh runs when the view
        // opens.
        listView.disablePullLoad();
        listView.NotRefreshAtBegin();
        searchEdt = findViewById(R.id.et_search);
        searchTv = findViewById(R.id.searchTv);
        searchTv.setOnClickListener(this);
        tools = new Tools(mcontext);
        clear = findViewById(R.id.clear);
        clear.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position - 1 maps the clicked row to its autoList index, because row positions
                // here are one above the data index.
                intent.putExtra("hospital_name", autoList.get(position - 1).getComName());
                intent.putExtra("hospital_id", autoList.get(position - 1).getId() + "");
                Log.i("11111", intent.getStringExtra("hospital_name"));
                setResult(HOSPITAL_RESULT_CODE, intent);
                finish();
            }

        });
        // The first load runs with an empty keyword on page 1.
        getHosdata();
    }

    private void getHosdata() {

        this.showprocessdialog();
        JSONObject data = new JSONObject();
        try {
            // The stored "token" value is sent as "authent" with every search.
            data.put("authent", tools.getValue("token"));
            data.put("comName", schtext);
            data.put("page", "" + PAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl mb = MainBizImpl.getInstance();
        mb.onComomReq(this, this, SUCCESS, data, "company/searchCompany");
    }



    @Override
    public void onLoadMore() {
        // PAGE is advanced before the request goes out. Both failure callbacks step it back, so a
        // retry asks for the same page.
        PAGE = PAGE + 1;
        getHosdata();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        if (requestCode == SUCCESS) {
            dismissdialog();
            setHosResult(obj);
        }
    }

    @Override
    public void onRequestErro(String error, int requestCode) {
        ToastUtil.showMessage(error);
        dismissdialog();
        // A failed load-more gives its page back, so the next try asks for it again.
        if (PAGE > 1) PAGE = PAGE - 1;
        stopLoading();
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
        // Same rollback as onRequestErro, but a fixed network message is shown instead of the
        // server's text.
        if (PAGE > 1) PAGE = PAGE - 1;
        stopLoading();
    }

    protected void setHosResult(JSONObject jsonObject) {

        // A page-1 reply belongs to a new search, so earlier results are cleared instead of
        // appended to.
        if (PAGE == 1) {
            autoList.clear();
        }
        list.clear();
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        list = TaskUtils.gson.fromJson(jsonArray.toString(), new TypeToken<List<HospitalBean>>() {
        }.getType());
        // More than 9 rows, meaning 10 or more, suggests another page may exist, so load-more is
        // enabled. Otherwise it is turned off.
        if (list.size() > 9) {
            listView.setPullLoadEnable(this);
        } else {
            listView.disablePullLoad();
        }
        autoList.addAll(list);
        if (hosAdapter == null) {
            hosAdapter = new HospitalAdapter(this, autoList);
            listView.setAdapter(hosAdapter);
        } else {
            // The adapter is created in onCreate, so replies normally go through setList with the
            // accumulated list.
            hosAdapter.setList(autoList);
        }
        stopLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                if (searchEdt.getText().toString().trim().length() > 0) {
                    searchEdt.setText("");
                }
                break;
            case R.id.searchTv:
                // The page is reset before the keyword check, so an empty keyword still leaves
                // PAGE at 1.
                PAGE = 1;
                schtext = searchEdt.getText().toString();
                if (AbStrUtil.isEmpty(schtext)) {
                    ToastUtil.showMessage("搜索关键字不能为空！");
                } else {
                    getHosdata();
                }
                break;
            default:
                break;
        }
    }

    private void search() {
        String searchKeyword = searchEdt.getText().toString();
        if (searchKeyword.toString().trim().length() > 0) {
            autoList.clear();
            for (HospitalBean hospitalModel : list) {
                if (hospitalModel.getComName().contains(searchKeyword.toString()) || hospitalModel.getCityName().contains(searchKeyword.toString())
                        || hospitalModel.getProvinceName().contains(searchKeyword.toString())
                        || searchPinYin(searchKeyword.toString().trim(), hospitalModel.getComName())) {
                    autoList.add(hospitalModel);
                }
            }
            if (autoList.size() <= 0) {
                hospitalStr = searchKeyword;
            }
        }
        hosAdapter.setList(autoList);
    }

    /**
     * @brief 检测词语中是否带有搜索拼音
     * @param keyword 搜索拼音
     * @param words   搜索词语
     */
    boolean searchPinYin(String keyword, String words) {
        // Tries every word as a starting point. For example, keyword "zsyy" against "ZHONG SHAN YI
        // YUAN" matches from word 0 by taking one initial letter from each word.
        if (keyword.isEmpty() || words.isEmpty()) {
            return false;
        }
        String upKeyword = keyword.toUpperCase();
        String[] upWords = words.toUpperCase().split(" ");
        int i = 0;
        while (i < upWords.length) {
            if (matchPinYin(upWords, i, upKeyword)) {
                return true;
            }
            i = i + 1;
        }
        return false;
    }

    /**
     * @brief 检测拼音词组看是否能匹配搜索拼音
     * @param upWords          拼音词组
     * @param idx              拼音词组的索引
     * @param remainingKeyword 检测剩下的搜索拼音
     */
    boolean matchPinYin(String[] upWords, int idx, String remainingKeyword) {
        // Reaching the end of the keyword means a match, even if words remain. A prefix of the
        // phrase is therefore enough.
        if (remainingKeyword.isEmpty()) {
            return true;
        }
        if (idx >= upWords.length) {
            return false;
        }
        String currentWord = upWords[idx];
        // Repeated spaces give empty words from split, and these are skipped without consuming any
        // keyword letters.
        if (currentWord.isEmpty()) {
            return matchPinYin(upWords, idx + 1, remainingKeyword);
        }
        // The whole word is tried first, so "ZHONGSHAN" consumes "ZHONG" and then "SHAN". Only if
        // that test fails does a matching first letter consume a single character.
        if (remainingKeyword.startsWith(currentWord)) {
            return matchPinYin(upWords, idx + 1, remainingKeyword.substring(currentWord.length()));
        }
        if (currentWord.charAt(0) == remainingKeyword.charAt(0)) {
            return matchPinYin(upWords, idx + 1, remainingKeyword.substring(1));
        }
        // Words cannot be skipped: if the current word fits neither way, this starting point
        // fails.
        return false;
    }

    private void stopLoading() {
        // Both indicators are stopped, so whichever of load-more or refresh was running ends after
        // any reply or failure.
        listView.stopLoadMore();
        listView.stopRefresh();
    }
}
