package com.zenbevia.acaide.hospital.organization;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseCommonTopActivity;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.dialog.EditorDialog;
import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.DateUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.SwipeLayout;
import com.zenbevia.vo.NewDepartVos;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUnitSetActivity extends BaseCommonTopActivity implements RequestInterface {
    public ExpandableListView expandableListView;
    /**
     * Groups backing DepartChooseListAdapter; each entry's children list is rewritten by
     * departlistAddWard.
     */
    List<NewDepartVos.DataBean.ChildrenBean> datas = new ArrayList<>();
    /**
     * Current search matches; backs ClassSwipAdapter, and onEdirtorSuc can also refill it from
     * datas.
     */
    List<NewDepartVos.DataBean.ChildrenBean> autoList = new ArrayList<>();
    /**
     * Flat list of every leaf row, refilled by departlistAddWard; onSearchByKey searches only this
     * list.
     */
    List<NewDepartVos.DataBean.ChildrenBean> childList = new ArrayList<>();
    EditorDialog editorDialog;
    public EditorDialog addDialog;
    TextView indicationTxt;
    DepartChooseListAdapter organizationAdapter;
    private LayoutInflater inflater;
    int deptId;
    EditText search_edt;
    ClassSwipAdapter unitAutoAdapter;
    ListView autoListView;

    @Override
    public String getTopTitle() {
        return getChildTitle();
    }

    public abstract String getChildTitle();

    @Override
    public void initView() {
        inflater = LayoutInflater.from(mcontext);
        topView.showRightView(View.VISIBLE);
        topView.setRigtext("添加单元");
        topView.onRightClick(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isDeteDiff reports true, the add action is replaced by forExperience(47).
                if (isDeteDiff()) {
                    forExperience(47);
                } else {
                    onAdd();

                }
            }
        });

        expandableListView = findView(R.id.list);
        autoListView = findView(R.id.auto_list);
        unitAutoAdapter = new ClassSwipAdapter(mcontext, autoList);
        autoListView.setAdapter(unitAutoAdapter);
        autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes autoList, the same list the search adapter was built on.
                NewDepartVos.DataBean.ChildrenBean children = autoList.get(position);
                onSwipeButtonClick(children);
            }
        });
        indicationTxt = findView(R.id.indication_txt);
        indicationTxt.setText(getIndicatorName());
        indicationTxt.setVisibility(View.GONE);
        organizationAdapter = new DepartChooseListAdapter();
        expandableListView.setAdapter(organizationAdapter);
        // The confirm position is used as an index into datas, so the dialog must be opened with a
        // group position, not a child or search position.
        editorDialog = new EditorDialog(mcontext, getChildTitle() + "名称", new MyDialogInterface.OnEditorConfirm() {
            @Override
            public void onEditorConfirm(int postion, String text) {
                editor(text, datas.get(postion).getId() + "");
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Called after both adapters are attached, so loaded data can be shown through them.
        getListData();
        search_edt = findView(R.id.search_edt);
        search_edt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {

            }

            public void beforeTextChanged(CharSequence c, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence c, int start, int before,
                                      int count) {
                // Every keystroke stores the text in key and reruns the search immediately.
                key = c.toString();
                onSearchByKey();

            }
        });

        addDialog = new EditorDialog(mcontext, "添加" + getChildTitle(), new MyDialogInterface.OnEditorConfirm() {
            @Override
            public void onEditorConfirm(int postion, String text) {
                addData(text);
            }
        });
    }

    /**
     * Last search text; it starts empty, so the grouped list is what shows first.
     */
    String key = "";

    protected abstract SwipeBaseAdapter getAdapter();

    /**
     * Plain adapter over autoList: getItem returns null and every id is 0. Its delete goes
     * straight to onDeletUnit, and its label is prefixed with the inpatient area.
     */
    class UnitListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return autoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null)
                view = inflater.inflate(R.layout.common_dy_swip_lay, null);

            final NewDepartVos.DataBean.ChildrenBean children = autoList.get(i);
            SwipeLayout swipeLayout = BaseViewHolder.get(view, R.id.swipe);
            // Rows are recycled, so the swipe is closed on each bind; otherwise a reused row could
            // appear already swiped open.
            swipeLayout.close(true);
            LinearLayout delete = BaseViewHolder.get(view, R.id.ll_swip_button);
            TextView openTxt = BaseViewHolder.get(view, R.id.buttonPanel);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeletUnit(children);
                }
            });
            final TextView listtext = BaseViewHolder.get(view, R.id.txt);
            ImageView openImag = BaseViewHolder.get(view, R.id.buttonImg);

            // State 0 shows "启用" with the right_slect icon; any other state shows "禁用" with
            // wrong_select.
            if (children.getState() == 0) {
                openImag.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.right_slect));
                openTxt.setText("启用");

            } else {
                openImag.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.wrong_select));
                openTxt.setText("禁用");

            }
            listtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwipeButtonClick(children);

                }
            });
            String nameTxt = AbStrUtil.strContactStr(autoList.get(i).getInpatientArea(), "-",
                    autoList.get(i).getName());
            listtext.setText(nameTxt);
            listtext.setGravity(Gravity.CENTER_VERTICAL);
            return view;
        }
    }


    public void onSearchByKey() {
        // The matches are rebuilt from scratch on each call, so no stale result survives a new
        // key.
        autoList.clear();
        // A blank or whitespace-only key switches back to the grouped list. A non-blank key is
        // matched untrimmed, so a leading space must match literally.
        if (key.toString().trim().length() > 0) {
            setVisble(1);
            for (NewDepartVos.DataBean.ChildrenBean children : childList) {
                // Case-insensitive substring test on the name joined directly to the ward name.
                // For example, name "Surgery" with ward "East" gives "surgeryeast", so the key
                // "yea" matches across both parts.
                if ((children.getName() + AbStrUtil.getNotNullStr(children.getWordName()))
                        .toLowerCase()
                        .contains(key.toString().toLowerCase())) {
                    autoList.add(children);

                }
            }
        } else {
            setVisble(0);
        }
        unitAutoAdapter.notifyDataSetChanged();

    }

    void setVisble(int key) {
        // Any positive value shows the search list and hides the tree; zero or below does the
        // reverse.
        if (key > 0) {
            expandableListView.setVisibility(View.GONE);
            autoListView.setVisibility(View.VISIBLE);
        } else {
            expandableListView.setVisibility(View.VISIBLE);
            autoListView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否过期
     */
    private boolean isDeteDiff() {
        // info starts at 1 so that, with no stored expDate, the method returns false and actions
        // go ahead normally.
        long info = 1;
        if (!AbStrUtil.isEmpty(tools.getValue("expDate"))) {
            String lisenceTime = tools.getValue("expDate");
            info = DateUtil.dateDiff(DateUtil.getCurrentDayTimeStr(), lisenceTime, "yyyy-MM-dd HH:mm");
        }
        // Returns true only when isSign is not 1, an expDate is stored, and dateDiff from now to
        // that date is 0 or less.
        if (tools.getValue_int("isSign") == 1 || info > 0) {
            return false;
        } else {
            return true;
        }
    }

    public void onTextChange(String key, NewDepartVos.DataBean.ChildrenBean dept) {
        // Matches the key against the name or the inpatient area, case-insensitively. It only
        // appends, so the caller must clear autoList first and notify the adapter afterwards.
        boolean contain = dept.getName().toLowerCase().contains(key.toLowerCase())
                || dept.getInpatientArea().toLowerCase().contains(key.toLowerCase());
        if (contain) {
            autoList.add(dept);

        }
    }


    protected void departlistAddWard() {
        // childList is reset here, but each group's children list is only appended to, so datas
        // should be freshly loaded before each call.
        childList.clear();
        for (NewDepartVos.DataBean.ChildrenBean dept : datas) {
            if (dept.getWards().size() > 0) {
                // Each ward becomes a level-1 entry, built by getChildrenBean, that is appended to
                // the group's children, and the group is marked as a parent.
                for (NewDepartVos.DataBean.ChildrenBean child : dept.getWards()) {
                    NewDepartVos.DataBean.ChildrenBean children = getChildrenBean(dept, child);
                    children.setLevel(1);
                    dept.getChildren().add(children);

                }
                dept.setParent(true);
            }

            if (dept.getChildren().size() > 0) {
                // Any group that now has children goes through setChidren, which rewrites those
                // children into level-2 rows and records them in childList.
                setChidren(dept, new ArrayList<NewDepartVos.DataBean.ChildrenBean>());
            } else if ((dept.getChildren().size() == 0 && dept.getWards().size() == 0)) {
                // A group with neither children nor wards gets a level-1 copy of itself as its
                // only child, so it still shows a row and can be found by search.
                NewDepartVos.DataBean.ChildrenBean children = new NewDepartVos.DataBean.ChildrenBean();
                children.setName(dept.getName());
                children.setId(dept.getId());
                children.setState(dept.getState());
                children.setLevel(1);
                dept.getChildren().add(children);
                childList.add(children);
            }

        }
    }


    private void setChidren(NewDepartVos.DataBean.ChildrenBean dept, List<NewDepartVos.DataBean.ChildrenBean> beanList) {
        // Flattens one level. A child with wards is replaced by one entry per ward; a child
        // without wards is kept. Every result is set to level 2 and also added to childList. For
        // example, children A (wards W1, W2) and B (no wards) become [A/W1, A/W2, B].
        for (NewDepartVos.DataBean.ChildrenBean child : dept.getChildren()) {
            if (child.getWards().size() > 0) {
                for (NewDepartVos.DataBean.ChildrenBean ward : child.getWards()) {
                    NewDepartVos.DataBean.ChildrenBean childx = getChildrenBean(child, ward);
                    childx.setLevel(2);
                    beanList.add(childx);
                    childList.add(childx);

                }
            } else {
                child.setLevel(2);
                beanList.add(child);
                childList.add(child);
            }

        }
        // beanList must be a separate list, because the group's own children list is cleared here
        // and then refilled from it.
        dept.getChildren().clear();
        dept.getChildren().addAll(beanList);
    }

    public static NewDepartVos.DataBean.ChildrenBean getChildrenBean(NewDepartVos.DataBean.ChildrenBean child, NewDepartVos.DataBean.ChildrenBean ward) {
        // The id and name come from the owning entry, while the ward id, state and inpatient area
        // (stored as wordName) come from the ward. A row's enabled state is therefore the ward's.
        NewDepartVos.DataBean.ChildrenBean children = new NewDepartVos.DataBean.ChildrenBean();
        children.setId(child.getId());
        children.setName(child.getName());
        children.setWordDepartId(ward.getId());
        children.setState(ward.getState());
        children.setWordName(ward.getInpatientArea());

        return children;

    }

    @Override
    public void initBaseData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.unit_set_lay;
    }


    public abstract void onAdd();

    public abstract void editor(String text, String id);

    public abstract void addData(String text);

    public abstract void forExperience(int type);

    public abstract void onSwipeButtonClick(NewDepartVos.DataBean.ChildrenBean data);

    protected abstract void onDeletUnit(NewDepartVos.DataBean.ChildrenBean dept);

    public abstract void getListData();

    public String getIndicatorName() {
        // The indicator text is set from this, although initView hides the indicator right after.
        if (getIntent().hasExtra("branchName")) {
            return getIntent().getStringExtra("branchName");
        } else {
            return tools.getValue("hospital_name");
        }
    }


    void expandListView() {
        // Posted so that expansion runs after pending list work; it expands every group index from
        // 0 to datas.size() - 1.
        expandableListView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < datas.size(); i++) {
                    expandableListView.expandGroup(i);
                }

            }
        });
    }

    @Override
    public void onRequestErro(String erro, int type) {
        // The error and failure callbacks both close the dialog and show a toast; nothing else
        // about the list changes.
        dismissdialog(expandableListView);
        ToastUtils.showToast(this, erro);
    }

    @Override
    public void onRequestFail(int code) {
        dismissdialog(expandableListView);
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }

    // type 2 renames the ward, anything else renames the department
    public final void onEdirtorSuc(int type, Integer id, String text) {
        for (NewDepartVos.DataBean.ChildrenBean dept : datas) {
            // The ids are compared by their string forms, and the break means only the first
            // matching group is renamed.
            if ((id + "").equals(dept.getId() + "")) {
                if (type == 2) {
                    dept.setInpatientArea(text);
                } else {
                    dept.setName(text);
                }
                // autoList is replaced with all of datas, the groups rather than childList, and no
                // adapter is notified here.
                autoList.clear();
                autoList.addAll(datas);
                break;
            }
        }
    }


    /**
     * Two-level adapter: groups come from datas, and children come from each group's children list
     * as left by departlistAddWard. Every id is 0, and ids are not stable.
     */
    public class DepartChooseListAdapter extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            return datas.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return datas.get(i).getChildren().size();
        }

        @Override
        public NewDepartVos.DataBean.ChildrenBean getGroup(int i) {
            return datas.get(i);
        }

        @Override
        public NewDepartVos.DataBean.ChildrenBean getChild(int i, int i1) {
            return getGroup(i).getChildren().get(i1);
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fivelist_item, null);
            }
            final NewDepartVos.DataBean.ChildrenBean children = getGroup(i);

            TextView textView = BaseViewHolder.get(convertView, R.id.listtext);
            textView.setText(children.getName());
            ImageView imageView = BaseViewHolder.get(convertView, R.id.check_img);
            imageView.setVisibility(View.VISIBLE);
            // b is the expanded flag and selects the arrow icon.
            if (b) {
                imageView.setImageResource(R.drawable.expand_true);
            } else {
                imageView.setImageResource(R.drawable.expand_false);

            }


            return convertView;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.common_dy_swip_lay, null);
            }
            final NewDepartVos.DataBean.ChildrenBean children = getChild(i, i1);
            SwipeLayout swipeLayout = BaseViewHolder.get(convertView, R.id.swipe);
            swipeLayout.close(true);
            LinearLayout delete = BaseViewHolder.get(convertView, R.id.ll_swip_button);
            TextView openTxt = BaseViewHolder.get(convertView, R.id.buttonPanel);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting from the tree passes the licence check first, calling
                    // forExperience(49) instead when it fails; deletes from the search list skip
                    // this check.
                    if (isDeteDiff()) {
                        forExperience(49);
                    } else {
                        onDeletUnit(children);

                    }
                }
            });
            final TextView listtext = BaseViewHolder.get(convertView, R.id.txt);
            ImageView openImag = BaseViewHolder.get(convertView, R.id.buttonImg);

            // State 0 also colours the label red; any other state colours it black.
            if (children.getState() == 0) {
                openImag.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.right_slect));
                openTxt.setText("启用");
                listtext.setTextColor(ContextCompat.getColor(mcontext, R.color.red));
            } else {
                openImag.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.wrong_select));
                openTxt.setText("禁用");
                listtext.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
            }

            listtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwipeButtonClick(children);

                }
            });

            // The label is the ward name, "-", then the name, joined by strContactStr.
            listtext.setText(AbStrUtil.strContactStr(children.getWordName(), "-", children.getName()));
            listtext.setGravity(Gravity.CENTER_VERTICAL);
            return convertView;
        }


        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

    }

    /**
     * Search-result adapter that reads autoList directly and caches row views in a ViewHolder
     * stored as the view tag.
     */
    private class ClassSwipAdapter extends DYSimpleAdapter<NewDepartVos.DataBean.ChildrenBean> {

        public ClassSwipAdapter(Context context, List<NewDepartVos.DataBean.ChildrenBean> list) {
            super(context, list);
        }

        @Override
        protected View setView(int position, View conView, ViewGroup parent) {
            ViewHolder holder = null;
            final NewDepartVos.DataBean.ChildrenBean bean = autoList.get(position);
            // A new row builds and tags a holder; a recycled row reuses the holder from its tag.
            if (conView == null) {
                conView = layoutInflater.inflate(getLayoutId(), parent, false);
                holder = new ViewHolder();
                holder.swipeLayout = findView(conView, R.id.swipe);
                holder.delete = findView(conView, R.id.ll_swip_button);
                holder.openTxt = findView(conView, R.id.buttonPanel);
                holder.listtext = BaseViewHolder.get(conView, R.id.txt);
                holder.openImag = BaseViewHolder.get(conView, R.id.buttonImg);
                holder.ll_main = BaseViewHolder.get(conView, R.id.ll_main);
                conView.setTag(holder);
            } else
                holder = (ViewHolder) conView.getTag();
            // The swipe is closed and the listeners are set on every bind, so a recycled row acts
            // on its current bean rather than the one it showed before.
            holder.swipeLayout.close(true);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeletUnit(bean);
                }
            });
            if (bean.getState() == 0) {
                holder.openImag.setImageDrawable(ContextCompat.getDrawable(BaseUnitSetActivity.this.mcontext, R.drawable.right_slect));
                holder.openTxt.setText("启用");
                holder.listtext.setTextColor(ContextCompat.getColor(BaseUnitSetActivity.this.mcontext, R.color.red));
            } else {
                holder.openImag.setImageDrawable(ContextCompat.getDrawable(BaseUnitSetActivity.this.mcontext, R.drawable.wrong_select));
                holder.openTxt.setText("禁用");
                holder.listtext.setTextColor(ContextCompat.getColor(BaseUnitSetActivity.this.mcontext, R.color.black));
            }
            // Every search row gets a gray background, which the tree's child rows do not set.
            holder.ll_main.setBackgroundColor(ContextCompat.getColor(BaseUnitSetActivity.this.mcontext, R.color.gray));
            holder.listtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwipeButtonClick(bean);

                }
            });
            String nameTxt = AbStrUtil.strContactStr(bean.getWordName(), "-", bean.getName());
            holder.listtext.setText(nameTxt);
            holder.listtext.setGravity(Gravity.CENTER_VERTICAL);

            return conView;
        }

        @Override
        public int getLayoutId() {
            return R.layout.common_dy_swip_lay;
        }

        class ViewHolder {
            SwipeLayout swipeLayout;
            LinearLayout delete;
            LinearLayout ll_main;
            TextView openTxt;
            TextView listtext;
            ImageView openImag;
        }
    }


}
