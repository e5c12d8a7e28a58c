/*
 * Wraps a title bar, a search row and a ContactMainListView in one inflated layout, and sets them
 * up either as the normal contacts screen through initDefault() or as a contact picker through
 * initDefault(members, gkType). Both setup methods pass the stored isAuth value to the list view,
 * which uses it to decide whether an organization row appears. Because of this, setIsAuth has to
 * be called before either initDefault overload. Clicks on the search row reach the caller through
 * setLisOnClickListener, and the title bar is exposed through getTitleBar for further changes.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.interfaces.IMainContactLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.List;

/**
 * 通讯录列表布局，显示所有联系人，管理联系人
 */
public class ContactMainLayout extends LinearLayout implements IMainContactLayout {

    private static final String TAG = ContactMainLayout.class.getSimpleName();
    private TitleBarLayout mTitleBar;
    private ContactMainListView mContactListView;
    private LinearLayout llSearchCheck;
    /**
     * Stays 0 until setIsAuth is called. Only the values 1 and 6 make the list view add the
     * organization row.
     */
    private int isAuth;
    public ContactMainLayout(Context context) {
        super(context);
        init();
    }

    public ContactMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated into this view, which lets the findViewById lookups below find
        // its children. Every constructor runs this, so the fields are set before any public
        // method can be called.
        inflate(getContext(), R.layout.contact_main_layout, this);

        mTitleBar = findViewById(R.id.contact_titlebar);
        llSearchCheck = findViewById(R.id.ll_search_check);
        mContactListView = findViewById(R.id.contact_listview);

    }

    /**
     * isAuth is read here, so setIsAuth must be called before this. If it stays at 0, no
     * organization entry is added. A gkType of 1 also makes the list skip the
     * friend entry and skip loading contacts.
     */
    public void initDefault(List<GroupMemberInfo> members,int gkType) {
        // The list is rebuilt before the title is changed. With gkType 1 the list view also hides
        // its own view with id cy and loads no conversations.
        mContactListView.loadDataSelectSource(members,isAuth,gkType);

        //该模式下不需要搜索
        if (gkType == 1){
            // Only gkType 1 hides the search row. In that mode a listener set through
            // setLisOnClickListener can never be triggered.
            llSearchCheck.setVisibility(GONE);
        }
        mTitleBar.getMiddleTitle().setTextColor(getResources().getColor(R.color.black));
        mTitleBar.setTitle("选择联系人", ITitleBarLayout.POSITION.MIDDLE);
        // The left title becomes a text-only cancel button, because the next line hides the left
        // icon.
        mTitleBar.setTitle("取消", ITitleBarLayout.POSITION.LEFT);
        mTitleBar.getLeftIcon().setVisibility(View.GONE);
        mTitleBar.getRightIcon().setVisibility(View.GONE);
    }



    /**
     * 初始化默认布局和默认选项，非必要步骤，在不需要对默认样式和已有功能做自定义修改的时候无需使用
     */
    public void initDefault() {
        // No member list is passed in this mode, so the loaded conversations start with no
        // selection.
        mContactListView.loadDataSource(isAuth);

        mTitleBar.getMiddleTitle().setTextColor(getResources().getColor(R.color.black));
        mTitleBar.setTitle(getResources().getString(R.string.contact_title), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle("返回", ITitleBarLayout.POSITION.LEFT);
        // Only the image of the right icon is set here. Its click handling has to be attached
        // through getTitleBar().
        mTitleBar.getRightIcon().setImageResource(R.drawable.im_add_black);

    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * The parent argument is ignored.
     */
    @Override
    public void setParentLayout(Object parent) {
    }

    /**
     * 获取联系人列表
     *
     * @return ContactListView联系人列表
     */
    @Override
    public ContactMainListView getContactMainListView() {
        return mContactListView;
    }

    /**
     * 获取标题 非必要步骤，只有在自定义标题的情况下才需要使用
     *
     * @return TitleBarLayout标题
     */
    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    /**
     * Attaches the listener to the search row, which the constructor has already looked up, so
     * this can be called any time after construction.
     */
    public void setLisOnClickListener(OnClickListener onClickListener){
        llSearchCheck.setOnClickListener(onClickListener);
    }

}
