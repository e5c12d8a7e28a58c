/*
 * Base for department-picker screens. It parses department JSON from the intent or from saved
 * preferences into departlist, flattens each department's children and wards into childList, and
 * keeps a per-hospital history of up to five recent picks in SharedPreferences. onCreate runs the
 * layout, setData, initView, then loads the history and refreshes its names from the current
 * departments, and finally calls initDate. Subclasses call saveUnitCacheByModule when the user
 * picks an entry and may override rightClick to handle the dialog's right button.
 */
package com.zenbevia.acaide.main.setting;

import android.os.Bundle;

import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.vo.NewDepartVos;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseCellActivity extends BaseFragmentActivity {
    /**
     * Top-level departments from the first data entry.
     */
    List<NewDepartVos.DataBean.ChildrenBean> departlist = new ArrayList<>();
    /**
     * Flat list of every selectable item built by departlistAddWard and setChidren.
     */
    List<NewDepartVos.DataBean.ChildrenBean> childList = new ArrayList<>();
    List<NewDepartVos.DataBean.ChildrenBean> autolist = new ArrayList<>();
    /**
     * Recent picks, oldest first, at most five after each save.
     */
    List<NewDepartVos.DataBean.ChildrenBean>  historyList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Data is parsed before initView so subclass views can bind to the filled lists.
        setData(getDeparts());
        initView();
        // Any failure while reading or parsing the saved history is printed and skipped, leaving
        // historyList as it was, and initDate still runs.
        try {
            getUnitCacheByModule();
            refreshHistoryNames();
        }catch (Exception e){
            e.printStackTrace();
        }
        initDate();
    }


    public  abstract int getLayoutId();

    public  abstract  void  initView();

    public  abstract  void  initDate();

    public String getDeparts(){
        // A non-empty intent extra wins; otherwise the saved "new_depart_data" preference is used,
        // with "" as its default.
        return  AbStrUtil.isEmpty(getIntent().getStringExtra("new_depart_data"))?SharedPreferencesUtil.getString(mcontext, "new_depart_data", ""):getIntent().getStringExtra("new_depart_data");
    }


    /**
     * 设置科室数据信息
     *
     *
     *
     */
    public void setData(String new_depart_data) {
        // childList is not cleared here; it is reset only in departlistAddWard, which runs only
        // when the first data entry has children.
        departlist.clear();
        autolist.clear();
        if(AbStrUtil.isEmpty(new_depart_data))
            return;
        NewDepartVos bean = GsonUtils.JsonToObject(new_depart_data, NewDepartVos.class);
        if(ListUtils.isEmpty(bean.getData()))
            return;
        // Only the first data entry's children are used.
        if(!ListUtils.isEmpty(bean.getData().get(0).getChildren())){
            departlist.addAll(bean.getData().get(0).getChildren());
            departlistAddWard();
        }
    }
    private void departlistAddWard() {
        childList.clear();
        //先把所有的科室添加到曾孙科室
        for (NewDepartVos.DataBean.ChildrenBean depart : departlist) {
            if (depart.getWards().size() > 0) {
                // Each ward becomes a level-1 department-and-ward copy appended to the
                // department's children, so setChidren then walks these copies as well.
                for (NewDepartVos.DataBean.ChildrenBean ward : depart.getWards()) {
                    NewDepartVos.DataBean.ChildrenBean newward = getChildrenBean(depart, ward);
                    newward.setLevel(1);
                    depart.getChildren().add(newward);
                }
                depart.setParent(true);
            }
            if (depart.getChildren().size() > 0) {
                setChidren(depart, new ArrayList<>());
            } else if (depart.getChildren().size() == 0 && depart.getWards().size() == 0) {
                NewDepartVos.DataBean.ChildrenBean bean = new NewDepartVos.DataBean.ChildrenBean();
                bean.setName(depart.getName());
                bean.setId(depart.getId());
                bean.setPartTimeCount(depart.getPartTimeCount());
                bean.setFullTimeCount(depart.getFullTimeCount());
                bean.setLevel(1);
                depart.getChildren().add(bean);
                childList.add(bean);
            }

        }
    }



    /**
     * Each child with wards expands into one level-2 copy per ward; a child without wards is kept
     * itself at level 2. The result replaces the department's children and is appended to
     * childList; e.g. children [B with wards X and Y, C with none] become [B/X, B/Y, C]. nameitem
     * collects the results and is passed in empty.
     */
    private void setChidren(NewDepartVos.DataBean.ChildrenBean depart, List<NewDepartVos.DataBean.ChildrenBean> nameitem) {
        for (NewDepartVos.DataBean.ChildrenBean chil : depart.getChildren()) {
            if (chil.getWards().size() > 0) {
                for (NewDepartVos.DataBean.ChildrenBean ward : chil.getWards()) {
                    NewDepartVos.DataBean.ChildrenBean newward = getChildrenBean(chil, ward);
                    newward.setLevel(2);
                    // The ward's selection carries over to its copy.
                    newward.setSelected(ward.isSelected());
                    nameitem.add(newward);
                    childList.add(newward);

                }
            } else {
                chil.setLevel(2);
                chil.setSelected(chil.isSelected());
                nameitem.add(chil);
                childList.add(chil);
            }
        }
        depart.getChildren().clear();
        depart.getChildren().addAll(nameitem);
    }
    /**
     * The copy identifies a department-and-ward pair: the id, name and full-time count come from
     * the department, while the ward id goes into wordDepartId, the inpatient area into wordName,
     * and the part-time count and user count come from the ward.
     */
    public static NewDepartVos.DataBean.ChildrenBean getChildrenBean(NewDepartVos.DataBean.ChildrenBean chil, NewDepartVos.DataBean.ChildrenBean ward) {
        NewDepartVos.DataBean.ChildrenBean bean = new NewDepartVos.DataBean.ChildrenBean();
        bean.setId(chil.getId());
        bean.setName(chil.getName());
        bean.setWordDepartId(ward.getId());
        bean.setWordName(ward.getInpatientArea());
        bean.setFullTimeCount(chil.getFullTimeCount());
        bean.setPartTimeCount(ward.getPartTimeCount());
        bean.setUserNum(ward.getUserNum());
        return bean;
    }


    /**
     * The new pick is added at the end and any earlier equal pick is removed, so choosing it again
     * moves it to the newest slot. A sixth distinct pick drops index 0, the oldest. The list is
     * saved as JSON under the hospital value plus "moudleDepart".
     */
    public void saveUnitCacheByModule(NewDepartVos.DataBean.ChildrenBean unisenter) {
        this.historyList.add(unisenter);
        removeDuplicateWithOrder(this.historyList);
        if (this.historyList.size() > 5) {
            this.historyList.remove(0);
        }
        SharedPreferencesUtil.saveString(mcontext, tools.getValue("hospital") + "moudleDepart", TaskUtils.gson.toJson(this.historyList));
    }
    private void removeDuplicateWithOrder(List<NewDepartVos.DataBean.ChildrenBean> list) {
        // Keeps the last occurrence of each pick: with [A, B, A], i=0 matches j=2, index 0 is
        // removed and i-- makes the same index get checked again, giving [B, A].
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                // A pick is its department and ward; a department without a ward has a null ward id.
                if (list.get(j).getId() == list.get(i).getId()
                        && java.util.Objects.equals(list.get(j).getWordDepartId(), list.get(i).getWordDepartId())) {
                    list.remove(i--);
                    break;
                }
            }
        }
    }

    /**
     * 获取保存在本地最新的科室5条
     *
     *
     *
     */
    public void getUnitCacheByModule() throws Exception{
        // The key includes the stored hospital value, so each hospital has its own history.
        String json = SharedPreferencesUtil.getString(mcontext, tools.getValue("hospital") + "moudleDepart", "");
        List<NewDepartVos.DataBean.ChildrenBean> list = TaskUtils.gson.fromJson(json.toString(), new TypeToken<List<NewDepartVos.DataBean.ChildrenBean>>() {
        }.getType());
        // Gson returns null for an empty string, so no saved history leaves historyList unchanged.
        if (list != null) {
            historyList.clear();
            historyList .addAll(list);
        }
    }
    /**
     * Refreshes the names and ids of saved picks from the current departlist. The first department
     * with a matching wordDepartId wins; a pick without a ward is left as it is.
     */
    private void refreshHistoryNames() {
        // Entries are updated in memory only; the stored copy keeps the old names until the next
        // save.
        for (NewDepartVos.DataBean.ChildrenBean newDepartVos: historyList) {
            for (NewDepartVos.DataBean.ChildrenBean depar: departlist) {
                if(newDepartVos.getWordDepartId() != null && java.util.Objects.equals(newDepartVos.getWordDepartId(), depar.getWordDepartId())){
                    newDepartVos.setInpatientArea(depar.getInpatientArea());
                    newDepartVos.setWordDepartName(depar.getWordDepartName());
                    newDepartVos.setName(depar.getName());
                    newDepartVos.setId(depar.getId());
                    break;
                }
            }
        }
    }

    /**
     * The left button only dismisses the dialog; the right button goes to rightClick, which
     * subclasses may override.
     */
    public void showDialog(String title, String content, String button) {
        showFirstDialog(this, title, content, button,new FristDialog.ButtomClick(){
            @Override
            public void onLeftLienster() {
                fristDialog.dismiss();
            }

            @Override
            public void onRightLienster() {
                rightClick();
            }
        });
    }

    /**
     * By default the right button just dismisses the dialog if one exists.
     */
    protected void rightClick() {
        if(fristDialog!=null)
            fristDialog.dismiss();
    };
}
