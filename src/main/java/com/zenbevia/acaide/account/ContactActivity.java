/*
 * Lists the phone's contacts grouped by the first letter of their pinyin, lets the user tick
 * contacts, and invites the ticked phone numbers. onCreate attaches a ContactImpl presenter, sets
 * up the views and asks for contacts permissions. The contacts are read, grouped, sorted and shown
 * only once permission is granted. selList holds the ticked numbers and is shared by item taps,
 * the ContactDialogActivity round trip under DIALOG_SUCCE, and the commit button. Presenter
 * results for CODE_INVATE show a tip or a toast. Failures with any other flag replace the list
 * with the empty view.
 */
package com.zenbevia.acaide.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.account.adapter.ContactItemAdapter;
import com.zenbevia.acaide.account.prester.impl.ContactImpl;
import com.zenbevia.acaide.account.prester.impl.LettersContact;
import com.zenbevia.acaide.account.view.ContactView;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.dialog.ContactDialogActivity;
import com.zenbevia.dialog.SupervisePeopleDialog;
import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.R;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.PhoneUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.MyContactsVo;
import com.zenbevia.work.checklist.azlist.AZItemEntity;
import com.zenbevia.work.checklist.azlist.AZSideBarView;
import com.zenbevia.work.checklist.azlist.AZTitleDecoration;
import com.zenbevia.work.checklist.model.UserPhoneBean;
import com.zenbevia.work.checklist.util.PinyinUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ContactActivity extends BaseFragmentActivity implements ContactView,View.OnClickListener {
    private Context         mContext;
    private RecyclerView    mRecyclerView;
    private AZSideBarView   mBarList;
    private ContactItemAdapter mAdapter;
    /**
     * Phone numbers of the ticked contacts in tap order; the "已选" counter shows its size. A
     * DIALOG_SUCCE result replaces the whole list.
     */
    List<String> selList;
    /**
     * 通讯录权限标识
     */
    private static final int RC_CONTACTS = 10000;
    ContactImpl contactPresenter;
    CommonTopView commontopview;
    /**
     * Contacts read from the phone; null until initData runs after permission is granted. A
     * DIALOG_SUCCE result replaces it.
     */
    List<MyContactsVo> list;

    TextView tvCnName,tvNumber;
    Button btnCommit;
    /**
     * Request code for ContactDialogActivity; onActivityResult acts only on this code with
     * RESULT_OK.
     */
    private final int DIALOG_SUCCE=0X106;
    SupervisePeopleDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        selList = new ArrayList<String>();
        setContentView(R.layout.contact_activity);
        contactPresenter = new ContactImpl();
        contactPresenter.attachView(this);
        initView();
        // RxPermissions emits one Boolean for the pair, true only when every requested permission
        // is granted.
        rxPermissions
                .request(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On false nothing is loaded and the list stays empty; this class does not
                        // ask again.
                        if (aBoolean) {
                            initData();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 读取手机通讯录并展示
     */
    public  void initData() {
        PhoneUtil phoneUtil =new PhoneUtil(this);
        list = phoneUtil.getPhone();
        setAdapter(list);
        // The sidebar listener is set only after setAdapter, so mAdapter exists when a letter is
        // touched.
        initEvent();
    }

    private void initView() {
        mRecyclerView = findView(R.id.recycler_list);
        commontopview = findView(R.id.commontopview);
        tvCnName = findView(R.id.tv_cnname);
        mBarList = findView(R.id.bar_list);
        tvNumber = findView(R.id.tv_number);
        btnCommit = findView(R.id.btn_commit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));
        commontopview.init(this);
        tvCnName.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // On commit, returns RESULT_OK with a UserPhoneBean under "data" that carries only the
        // typed name, then closes this screen.
        dialog = new SupervisePeopleDialog(this, new MyDialogInterface.Supervise() {
                    @Override
                    public void commit(String name) {
                        dialog.dismiss();
                        Intent intent=new Intent();
                        Bundle bundle = new Bundle();
                        UserPhoneBean userPhoneBean = new UserPhoneBean();
                        userPhoneBean.setCnName(name);
                        bundle.putParcelable("data", userPhoneBean);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });

    }

    private void initEvent() {
        mBarList.setOnLetterChangeListener(letter -> {
            //该字母首次出现的位置
            int position = mAdapter.getSortLettersFirstPosition(letter);
            // -1 means no entry has that letter, so the list does not move.
            if (position != -1) {
                if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                }else {
                    mRecyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });
    }
    private void setAdapter(List<MyContactsVo> list) {
        List<AZItemEntity<MyContactsVo>> destList = fillData(list);
        Collections.sort(destList, new LettersContact());
        // The first call creates the adapter. Later calls, after a dialog result, only swap its
        // data so the RecyclerView keeps the same adapter.
        if(mAdapter == null){
            mAdapter = new ContactItemAdapter(destList);
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.setDataList(destList);
        }
        // Reinstalled on each call so that the captured destList matches the adapter's current
        // data, since position indexes into it.
        mAdapter.setOnItemClickLitener((view, position) -> {
            MyContactsVo data = destList.get(position).getValue();
            // The flag is flipped first, then read back: a newly ticked contact's phone is added,
            // and an unticked one's is removed, which drops only the first equal string. Example:
            // three ticks show "已选3个" with the 3 in red.
            destList.get(position).getValue().setSelect(!data.isSelect());
            if(data.isSelect()){
                selList.add(data.getPhone());
            }else {
                selList.remove(data.getPhone());
            }
            String stString="已选<font color='#FF0000'>"+selList.size()+"</font>个";
            // The two-argument Html.fromHtml exists from API 24; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNumber.setText(Html.fromHtml(stString,Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNumber.setText(Html.fromHtml(stString));
            }
            mAdapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed and cancelled so the dialog is not left attached to the destroyed activity's
        // window.
        if(dialog!=null){
            dialog.dismiss();
            dialog.cancel();
        }
    }
    /**
     * 为mRecyclerView填充数据
     */
    private List<AZItemEntity<MyContactsVo>> fillData(List<MyContactsVo> date) {
        List<AZItemEntity<MyContactsVo>> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            AZItemEntity<MyContactsVo> sortModel = new AZItemEntity<>();
            sortModel.setValue(date.get(i));
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            // Example: a name whose pinyin begins with "zhang" gets "Z". A first character outside
            // A to Z, such as a digit, falls under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void showDialog() {
        showprocessdialog();
    }

    @Override
    public void dismissDialog() {
        dismissdialog();
    }

    @Override
    public void onRequestSucesss(int flag, JSONObject object) {
        // Only a CODE_INVATE success reacts, with the contact tip; other flags are ignored.
        if(flag==ContactImpl.CODE_INVATE){
            DyUtils.showTips(this,getString(R.string.contact));
        }
    }

    @Override
    public void onRequestFail(int flag) {
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
        // For CODE_INVATE only the toast is shown and the list stays. Any other failing flag hides the
        // list and shows the empty view.
        if(flag==ContactImpl.CODE_INVATE){
            return;
        }
        showEmptyView();
    }

    @Override
    public void onRequestErro(String msg, int flag) {
        ToastUtils.showToast(this, msg);
        if(flag==ContactImpl.CODE_INVATE){
            return;
        }
        showEmptyView();
    }

    /**
     * Hides the list and letter bar and shows the empty view. Nothing in this class shows them
     * again.
     */
    private void showEmptyView(){
        mRecyclerView.setVisibility(View.GONE);
        mBarList.setVisibility(View.GONE);
        findView(R.id.empty).setVisibility(View.VISIBLE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog returns edited copies under the same "sellist" and "alllist" keys, which
        // replace both lists. The counter and adapter are then rebuilt from them, and a cancelled
        // dialog leaves everything unchanged.
        if(requestCode == DIALOG_SUCCE && resultCode ==RESULT_OK){
            Bundle extras = data.getExtras();
            selList= extras.getStringArrayList("sellist");
            list= extras.getParcelableArrayList("alllist");
            String stString="已选<font color='#FF0000'>"+selList.size()+"</font>个";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNumber.setText(Html.fromHtml(stString,Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNumber.setText(Html.fromHtml(stString));
            }
            setAdapter(list);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // Sends every ticked phone number in selList to the presenter; its result arrives
                // under CODE_INVATE.
                contactPresenter.invateUsersByMoblies(selList);
                break;
            case R.id.tv_cnname:
                Intent intent = new Intent(this, ContactDialogActivity.class);
                Bundle bundle = new Bundle();
                // The casts need list and selList to be ArrayList instances. The keys match those
                // read back in onActivityResult.
                bundle.putParcelableArrayList("alllist", (ArrayList<? extends Parcelable>) list);
                bundle.putStringArrayList("sellist", (ArrayList<String>) selList);
                intent.putExtras(bundle);
                startActivityForResult(intent,DIALOG_SUCCE);
                ContactActivity.this.overridePendingTransition(R.anim.bottom_in,R.anim.bottom_silent);
                break;
        }
    }


}
