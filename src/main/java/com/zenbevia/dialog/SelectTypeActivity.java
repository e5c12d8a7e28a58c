/*
 * Lets the user pick problem categories from two linked lists: a left list of top-level categories
 * (glist) and a right list (allList) that flattens each category into a header row followed by its
 * selectable rows. In single mode (more false) a tap on a selectable row returns it at once
 * through setResult; in multi mode taps build strList, capped at four and shown in a horizontal
 * strip, and the confirm button returns it. A search screen started with REQUEST feeds its pick
 * back through onActivityResult. Scrolling the right list moves the left highlight, and a tap on
 * the left list scrolls the right one, both through move.
 */
package com.zenbevia.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.main.setting.SearchCellActivity;
import com.zenbevia.adapter.CViewHolder;
import com.zenbevia.adapter.CellAllTypeAdapter;
import com.zenbevia.adapter.CommonRecyclerAdapter;
import com.zenbevia.adapter.RecyclerTypeAdapter;
import com.zenbevia.adapter.SelectedAdapter;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.JobListVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 类描述：问题类别选择列表
 * 包名：com.zenbevia.dialog
 */
public class SelectTypeActivity extends BaseActivity implements View.OnClickListener, CommonRecyclerAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewSelected;
    Button reset_btn;
    LinearLayout comfirm_btn;
    ImageView ivCloseTips;

    LinearLayout ll_no_more; // 更多问题类别的提示

    /**
     * Top-level categories from the "data" extra; each entry's position is the left list index
     * that curTag and onItemClick use.
     */
    List<JobListVo> glist = new ArrayList<>();
    /**
     * Flattened right-hand rows built once by setAllList; rows with an empty parentId are headers
     * and ignore taps.
     */
    List<JobListVo> allList = new ArrayList<>();
    /**
     * Request code that onActivityResult checks for results from the search screen.
     */
    public static int REQUEST = 3;

    private RecyclerTypeAdapter mAdapter;

    private CellAllTypeAdapter allAdapter;
    private RecyclerView recyclerviewSon;
    /**
     * True while the right list is dragging or settling; scroll callbacks that arrive while idle,
     * such as one after a programmatic jump, leave the left list alone.
     */
    private boolean isScrolled = false;
    /**
     * Multi-select flag; stays false when the intent has no extras, but defaults to true when
     * extras exist without "more".
     */
    private boolean more = false;
    LinearLayoutManager mLinearLayoutManager;
    private CommonTopView commonView;
    SelectedAdapter adapter;
    private TextView tv_search;

    /**
     * Current selection, preloaded from "s_data" and returned under the same key.
     */
    List<JobListVo> strList = new ArrayList<>();
    /**
     * Entry removed from the single-mode result, so the new pick takes its place in the returned
     * list.
     */
    JobListVo curJobVo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_cell_activity);
        initView();
        initData();
    }

    /**
     * Runs after initView, since the adapters need the lists and views it fills.
     */
    private void initData() {
        setAdapter();
        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerviewSon, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mLinearLayoutManager = new LinearLayoutManager(this);

        mAdapter = new RecyclerTypeAdapter(this, glist, R.layout.layout_main_recycle_item);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        adapter = new SelectedAdapter(this, strList, R.layout.selected_item, (vo, i) -> {
            onDelete(vo, i);
        });
        allAdapter = new CellAllTypeAdapter(this, allList, more, R.layout.layout_cell_item);
        recyclerviewSon.setLayoutManager(mLinearLayoutManager);
        recyclerviewSon.setAdapter(allAdapter);
        // Only selectable rows react. In multi mode the checkbox still shows the state from before
        // this tap, so unchecked means add and checked means remove.
        allAdapter.setOnItemClickListener((position, holder) -> {
            if (AbStrUtil.isEmpty(allList.get(position).getParentId()))
                return;
            final CheckBox cbCell = (CheckBox) holder.getView(R.id.cb_cell);
            JobListVo vo = allList.get(position);
            if (!more) {
                setResult(vo);
            } else {
                if (!cbCell.isChecked()) {
                    if (!vo.isSelected()) {
                        vo.setId(null);
                        strList.add(vo);
                    }
                } else {
                    strList.remove(vo);
                }
                // Enforces the cap of four: with four chosen, a fifth tap grows the list to 5, the
                // newest entry is dropped, a toast is shown, and the row's flag is left unchanged.
                if (strList.size() > 4) {
                    strList.remove(strList.size() - 1);
                    ToastUtils.showToast(this, "最多选择 4个问题类别！");
                    return;
                }
                adapter.setList(strList);
                // Flips the row's stored flag and rebinds it, so the checkbox follows the new
                // state.
                vo.setSelected(!cbCell.isChecked());
                allAdapter.notifyItemChanged(position);
            }
        });
        mAdapter.setOnItemClickListener(this);
        recyclerviewSon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, dragging or settling, counts as scrolling.
                isScrolled = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isScrolled) {
                    return;
                } else {
                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();//子列表的第一个可见子项的角标
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    // Stays 0 when the first visible row is row 0, so the first category is
                    // highlighted.
                    int curTag = 0;
                    boolean isHavefind = false;
                    if (lastVisibleItemPosition == allList.size() - 1) { // 最后一个可见子项是列表最后一项，滑到最底部
                        curTag = glist.size() - 1;
                        isHavefind = true;
                    } else if (firstVisibleItemPosition == 0) { // 第一个可见子项是第一位 ，标签是列表的第一个标签
                        isHavefind = true;
                    } else {
                        // Matches by name: with categories A (children a1, a2) and childless B,
                        // allList is A, a1, a2, B, B-copy; first visible row 3 gives curTag 1,
                        // while row 1 (a1) matches nothing and the highlight stays.
                        for (int i = 0; i < glist.size(); i++) {
                            if (allList.get(firstVisibleItemPosition).getName().equals(glist.get(i).getName())) {
                                curTag = i;
                                isHavefind = true;
                                break;
                            }
                        }
                    }
                    if (isHavefind) {
                        move(mAdapter, mRecyclerView, curTag);
                        // The highlight follows the category, as a tap on the left list moves it.
                        int oldThisPosition = mAdapter.getThisPosition();
                        mAdapter.setThisPosition(curTag);
                        mAdapter.notifyItemChanged(oldThisPosition);
                        mAdapter.notifyItemChanged(curTag);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewSelected.setLayoutManager(layoutManager2);
        mRecyclerViewSelected.setAdapter(adapter);
    }

    private void initView() {
        // Extras are read before the views are looked up, because setAllList needs both glist and
        // strList.
        if (null != getIntent().getExtras()) {
            Bundle bundle = getIntent().getExtras();
            glist = (List<JobListVo>) bundle.getSerializable("data");
            if(null != bundle.getSerializable("s_data"))
                strList = (List<JobListVo>) bundle.getSerializable("s_data");
            more = bundle.getBoolean("more", true);
            if(null != bundle.getSerializable("curJobVo"))
            curJobVo = (JobListVo) bundle.getSerializable("curJobVo");
            setAllList(strList);
        }
        mRecyclerView = findView(R.id.recyclerview);
        recyclerviewSon = findView(R.id.recyclerview_son);
        mRecyclerViewSelected = findView(R.id.rlv_selected);
        commonView = findView(R.id.commonView);
        reset_btn = findView(R.id.reset_btn);
        comfirm_btn = findView(R.id.comfirm_btn);
        ll_no_more = findView(R.id.ll_no_more);
        ivCloseTips = findView(R.id.iv_close_tips);
        tv_search = findView(R.id.tv_search);
        tv_search.setOnClickListener(this);
        comfirm_btn.setOnClickListener(this);
        ivCloseTips.setOnClickListener(this);
        reset_btn.setOnClickListener(this);
        commonView.init(this);
        commonView.setTitle("选择问题类别");
        // The tip appears only in single mode and only until the user has closed it once, which
        // stores "select_close" through tools.
        ll_no_more.setVisibility(tools.getValue_boolean("select_close") || more ? View.GONE : View.VISIBLE);
        // The reset button and the selected strip exist only for multi-select.
        findView(R.id.ll_reset).setVisibility(more ? View.VISIBLE : View.GONE);
        mRecyclerViewSelected.setVisibility(more ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds allList from glist. Child rows are the same objects as in glist's children and are
     * changed in place; a childless category instead gets a copy with parentId set to its own id,
     * so it shows both as a header and as its own selectable row.
     */
    private void setAllList(List<JobListVo> list) {
        for (JobListVo vo : glist) {
            allList.add(vo);
            if (vo.getChildren().size() <= 0) {
                boolean isChecked = false;
                for (JobListVo vovo : list) {
                    // A row starts selected when any preselected entry's answerSubType equals this
                    // row's id read as an int.
                    if (vovo.getAnswerSubType() == AbStrUtil.getNotNullInt(vo.getId())) {
                        isChecked = true;
                        break;
                    }
                }
                JobListVo vos = new JobListVo();
                vos.setParentId(vo.getId());
                vos.set_id(vo.get_id());
                vos.setId(vo.getId());
                vos.setName(vo.getName());
                vos.setRemark(vo.getRemark());
                vos.setAnswerSubTypeName(vo.getAnswerSubTypeName());
                vos.setAnswerTypeName(vo.getAnswerTypeName());
                vos.setAnswerSubType(vo.getAnswerSubType());
                vos.setAnswerType(vo.getAnswerType());
                vos.setTaskNum(vo.getTaskNum());
                vos.setSelected(isChecked);
                allList.add(vos);
            } else {
                for (JobListVo vovo : vo.getChildren()) {
                    boolean isChecked = false;
                    for (JobListVo jo : list) {
                        if (jo.getAnswerSubType() == AbStrUtil.getNotNullInt(vovo.getId())) {
                            isChecked = true;
                            break;
                        }
                    }
                    // Fills the type fields from the ids and names, so the row can be returned and
                    // later matched by answerSubType.
                    vovo.setAnswerSubType(AbStrUtil.getNotNullInt(vovo.getId()));
                    vovo.setAnswerType(AbStrUtil.getNotNullInt(vovo.getParentId()));
                    vovo.setSelected(isChecked);
                    vovo.setAnswerTypeName(vo.getName());
                    vovo.setAnswerSubTypeName(vovo.getName());
                    allList.add(vovo);
                }
            }
        }
    }

    /**
     * Overloads Activity.setResult for single mode. A repeat pick of an entry already in strList
     * returns without finishing. Otherwise the result carries the whole list under "s_data" and
     * just the new pick under "one_data".
     */
    private void setResult(JobListVo strVo) {
        if (strList.contains(strVo))
            return;
        strVo.setId(null);
        strList.add(strVo);
        if (curJobVo != null)
            strList.remove(curJobVo);
        List<JobListVo> lists = new ArrayList<>();
        lists.add(strVo);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("s_data", (Serializable) strList);
        bundle.putSerializable("one_data", (Serializable) lists);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST && resultCode == RESULT_OK) {
            // The search screen returns its pick under the key "seleted".
            JobListVo jobListVo = (JobListVo) data.getSerializableExtra("seleted");
            if (!more) {
                setResult(jobListVo);
            } else {
                strList.add(jobListVo);
                adapter.setList(strList);
                // Every selectable row with the same answerSubType is marked, not just the first.
                for (int i = 0; i < allList.size(); i++) {
                    if (!AbStrUtil.isEmpty(allList.get(i).getParentId()) && allList.get(i).getAnswerSubType() == jobListVo.getAnswerSubType()) {
                        allList.get(i).setSelected(true);
                        allAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comfirm_btn:
                // Confirm needs at least one pick; an empty selection shows a message and keeps
                // the screen open.
                if (strList.size() == 0) {
                    ToastUtil.showMessage("请选择问题类别！");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("s_data", (Serializable) strList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.reset_btn:
                btnSelectAllList(false);
                break;
            case R.id.iv_close_tips:
                tools.putValue("select_close", true);
                ll_no_more.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                Intent intent1 = new Intent(this, SearchCellActivity.class);
                Bundle bundles = new Bundle();
                bundles.putSerializable("str_list", (Serializable) strList);
                bundles.putString("title", "搜索问题类别");
                intent1.putExtra("more", more);
                // The search screen gets only rows whose parentId is non-null, which are the
                // selectable rows built by setAllList, along with the current selection and mode.
                bundles.putSerializable("data", (Serializable) getChindList(allList));
                intent1.putExtras(bundles);
                startActivityForResult(intent1, REQUEST);
                break;
        }
    }

    /**
     * Removes by position in strList, as reported by the selected strip, then clears the matching
     * row in the right list.
     */
    public void onDelete(JobListVo vo, int position) {
        strList.remove(position);
        adapter.setList(strList);
        int tag = 0;
        // Only the first selectable row (headers have no parentId) that matches by name or
        // sub-type name is cleared; tag tracks its index for the refresh.
        for (JobListVo tvo : allList) {
            if (!AbStrUtil.isEmpty(tvo.getParentId()) && (tvo.getName().equals(vo.getName()) || tvo.getName().equals(AbStrUtil.getNotNullStr(vo.getAnswerSubTypeName())))) {
                tvo.setSelected(false);
                allAdapter.notifyItemChanged(tag);
                break;
            }
            tag += 1;
        }
    }

    /**
     * Sets every row's flag, headers included, and empties the selection; the reset button passes
     * false.
     */
    public void btnSelectAllList(boolean isSelect) {
        for (int i = 0; i < allList.size(); i++) {
            allList.get(i).setSelected(isSelect);
        }
        allAdapter.notifyDataSetChanged();
        strList.clear();
        adapter.setList(strList);
    }

    @Override
    public void onItemClick(int i, CViewHolder holder) {
        String name = glist.get(i).getName();
        for (int j = 0; j < allList.size(); j++) {
            // The == comparison matches references; it finds the header because the header is the
            // very object held in glist, and the childless copy, which shares the name reference,
            // comes later.
            if (name == allList.get(j).getName()) {
                move(allAdapter, recyclerviewSon, j);
                // Old positions are captured before the update, so both the old and new
                // highlighted rows in each list are redrawn.
                int oldThisPosition1 = mAdapter.getThisPosition();
                int oldThisPosition2 = allAdapter.getThisPosition();
                mAdapter.setThisPosition(i);
                allAdapter.setThisPosition(j);
                allAdapter.notifyItemChanged(oldThisPosition2);
                allAdapter.notifyItemChanged(j);
                mAdapter.notifyItemChanged(oldThisPosition1);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Out-of-range positions show a toast and do nothing. stopScroll halts any fling first so it
     * cannot carry the list past the jump, and offset 0 puts the row at the top.
     */
    private void move(CommonRecyclerAdapter listAdapter, RecyclerView recyclerView, int position) {
        if (position < 0 || position >= listAdapter.getItemCount()) {
            Toast.makeText(this, "超出范围了", Toast.LENGTH_SHORT).show();
            return;
        }
        recyclerView.stopScroll();
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Filters on null rather than emptiness, so a row with an empty parentId would still pass.
     */
    public List<JobListVo> getChindList(List<JobListVo> data) {
        List<JobListVo> result = new ArrayList<>();
        for (JobListVo vo : data) {
            if (null != vo.getParentId())
                result.add(vo);
        }
        return result;
    }
}
