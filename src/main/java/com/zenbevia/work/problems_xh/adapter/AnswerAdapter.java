/*
 * Feeds a RecyclerView with a mixed list of row objects and picks each row's layout from the
 * runtime class of its entry. The four-argument setDataSource builds the list in a fixed order:
 * one ForefrontBean header, then the ContentBean rows, then the ProblemMapsVo problem rows, then
 * an optional String shown as an add button. noList keeps the header and content rows, and its
 * size is the offset that turns adapter positions into problem-row indexes. Binding dispatches on
 * getItemViewType to one bind method per row kind. Taps on content and add rows go to
 * OnClickListener with the row object and its type, while problem-row actions go to PivListener.
 */
package com.zenbevia.work.problems_xh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.adapter.DiscoverProblemsAdapter;
import com.zenbevia.adapter.ImagWithAddAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ClickUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ScrollLinearLayoutManager;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.view.ProblemIssueView;
import com.zenbevia.vo.ProblemMapsVo;
import com.zenbevia.work.problems_xh.adapter.bean.ContentBean;
import com.zenbevia.work.problems_xh.adapter.bean.ForefrontBean;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these codes and onCreateViewHolder compares against them;
     * ITEM_DATA_INFO is the fallback for every class not matched, which includes ProblemMapsVo.
     */
    public static final int ITEM_USER_INFO = 0x30; //联系人
    public static final int ITEM_CONTENT_INFO = 0x31; //内容
    public static final int ITEM_DATA_INFO = 0x32; //整改类别
    public static final int ITEM_ADD = 0x33;

    private LayoutInflater mInflater;
    /**
     * Flat list of rows in display order; the one-argument setDataSource makes this field the
     * caller's own list object rather than a copy.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Header plus content rows; its size is subtracted from adapter positions in every problem-row
     * callback.
     */
    private List<Object> noList = new ArrayList<>();

    private Context mContext;
    /**
     * Problem rows from the last four-argument setDataSource; its size is passed to each
     * ProblemIssueView in onBindAnswerViewHolder.
     */
    private List<ProblemMapsVo> itemList;
    PivListener listener;
    private OnClickListener onClickListener;
    /**
     * These three flags are forwarded unchanged to ProblemIssueView.setViewEnabled, and the first
     * two are also forwarded to PivListener.problemType.
     */
    boolean isEndle;
    boolean more;
    boolean isSugget;

    public AnswerAdapter(Context context, PivListener listener, OnClickListener onClickListener, boolean isEndle, boolean more, boolean isSugget) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.onClickListener = onClickListener;
        this.isEndle = isEndle;
        this.more = more;
        this.isSugget = isSugget;
    }

    /**
     * Replaces the rows wholesale but leaves noList as it was, so problem-row offsets still come
     * from the last four-argument call.
     */
    public void setDataSource(List<Object> listWorkCountVo) {
        this.mList = listWorkCountVo;
        notifyDataSetChanged();
    }

    /**
     * Example: a bean, 2 content rows, 3 problems and a non-empty text give mList = [bean, c1, c2,
     * p1, p2, p3, text], 7 rows, with noList size 3, so p1 at adapter position 3 reports index 0.
     * An empty mAnswerTxt adds no add row.
     */
    public void setDataSource(List<ProblemMapsVo> list, ForefrontBean bean, List<ContentBean> contentList, String mAnswerTxt) {
        // Both lists are cleared first so repeated calls do not pile up duplicate rows.
        if (!ListUtils.isEmpty(mList))
            mList.clear();
        if (!ListUtils.isEmpty(noList))
            noList.clear();
        this.itemList = list;
        noList.add(bean);
        noList.addAll(contentList);
        mList.addAll(noList);
        mList.addAll(this.itemList);
        if (!AbStrUtil.isEmpty(mAnswerTxt))
            mList.add(mAnswerTxt);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // ITEM_DATA_INFO and any unknown type fall through to the answer_item layout at the end.
        if (viewType == ITEM_USER_INFO)
            return new ViewHolderUser(mInflater.inflate(R.layout.impact_assessment_layout, viewGroup, false));
        if (viewType == ITEM_CONTENT_INFO)
            return new ViewHolderContent(mInflater.inflate(R.layout.content_layout, viewGroup, false));
        else if (viewType == ITEM_ADD)
            return new ViewHolderString(mInflater.inflate(R.layout.add_layout, viewGroup, false));
        return new ViewHolder(mInflater.inflate(R.layout.answer_item, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Order of checks matters only for readability; each class maps to exactly one type, and
        // ProblemMapsVo reaches the final return.
        if (mList.get(position) instanceof ContentBean)
            return ITEM_CONTENT_INFO;
        else if (mList.get(position) instanceof ForefrontBean)
            return ITEM_USER_INFO;
        else if (mList.get(position) instanceof String)
            return ITEM_ADD;
        return ITEM_DATA_INFO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick in ViewHolderString and ViewHolderContent reads this tag back to find which
        // mList entry was tapped.
        holder.itemView.setTag(position);
        if (getItemViewType(position) == ITEM_CONTENT_INFO)
            onBindContentViewHolder(holder, position);
        else if (getItemViewType(position) == ITEM_USER_INFO)
            onBindUserViewHolder(holder, position);
        else if (getItemViewType(position) == ITEM_ADD)
            onBindStringViewHolder(holder, position);
        else
            onBindAnswerViewHolder(holder, position);
    }

    /**
     * Styles a content row by its title: the joint-supervisor row, three picker-style rows, or a
     * switch row for any other title, including an empty or null one.
     */
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderContent holds = (ViewHolderContent) holder;
        final ContentBean vo = (ContentBean) mList.get(position);
        holds.title.setText(vo.getTitle());
        holds.reformUser.setHint(vo.getHint());
        String title = AbStrUtil.getNotNullStr(vo.getTitle());
        // Joint-supervisor row: top-rounded background, no divider, and the add icon shown only
        // when the bean is enabled.
        if (title.equals("联合督导人")) {
            holds.view.setBackgroundResource(R.drawable.ll_bg_top_white);
            holds.viewLine.setVisibility(View.GONE);
            holds.right.setImageResource(R.drawable.add_dialog);
            setVisi(holds, true);
            holds.right.setVisibility(vo.isEnabled() ? View.VISIBLE : View.GONE);
            holds.reformUser.setText(vo.getContent());
        } else if (title.equals("指定整改人") || title.equals("整改期限") || title.equals("督导时间")) {
            // Only the "整改期限" row gets the bottom-rounded background; the other two titles get
            // plain white.
            holds.view.setBackgroundResource(title.equals("整改期限") ? R.drawable.ll_bg_bottom_white : R.color.white);
            holds.viewLine.setVisibility(View.VISIBLE);
            holds.right.setImageResource(R.drawable.right_next_img);
            setVisi(holds, true);
            holds.right.setVisibility(vo.isEnabled() ? View.VISIBLE : View.GONE);
            holds.reformUser.setText(vo.getContent());
        } else {
            holds.viewLine.setVisibility(View.GONE);
            holds.itemView.setBackgroundResource(R.drawable.ll_bg);
            holds.right.setVisibility(View.VISIBLE);
            holds.right.setImageResource(R.drawable.wenhao);
            setVisi(holds, false);
            holds.tv_depart_title.setText("单元整改后，需负责人确认");
            // setChecked runs while the listener from the previous bind is still attached; the
            // isPressed guard below keeps that call from writing into the earlier row's bean.
            holds.btn_feedback.setChecked(vo.isChecked());
            holds.btn_feedback.setEnabled(vo.isEnabled());
            holds.btn_feedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // only react to changes made by the user, not by setChecked during binding
                    if (!buttonView.isPressed()) return;
                    vo.setChecked(isChecked);
                }
            });
        }
        // Side margins are 2dp for every content row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin applies only to the switch row, the one row that shows
        // tv_depart_title.
        params.setMargins(AbViewUtil.dp2Px(mContext, 2)
                , AbViewUtil.dp2Px(mContext, holds.tv_depart_title.getVisibility() == View.VISIBLE ? 10 : 0),
                AbViewUtil.dp2Px(mContext, 2),
                0);
        holds.itemView.setLayoutParams(params);
        // The help toast is attached only for rows whose title is empty. Other rows drop a
        // listener left by an earlier bind, so a tap on the icon reaches the row.
        if (AbStrUtil.isEmpty(vo.getTitle()))
            holds.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showMessage("单元整改完成后，需要科室负责人或护理单元负责人确认", 3000);
                }
            });
        else {
            holds.right.setOnClickListener(null);
            holds.right.setClickable(false);
        }
    }

    /**
     * true shows the title and value pair and hides the switch widgets; false does the reverse.
     */
    private void setVisi(ViewHolderContent holds, boolean boo) {
        if (boo) {
            holds.title.setVisibility(View.VISIBLE);
            holds.reformUser.setVisibility(View.VISIBLE);
            holds.tv_depart_title.setVisibility(View.GONE);
            holds.btn_feedback.setVisibility(View.GONE);
        } else {
            holds.title.setVisibility(View.GONE);
            holds.reformUser.setVisibility(View.GONE);
            holds.tv_depart_title.setVisibility(View.VISIBLE);
            holds.btn_feedback.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The add row's button text is the String entry itself.
     */
    public void onBindStringViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderString holders = (ViewHolderString) holder;
        String vo = (String) mList.get(position);
        holders.btnAdd.setText(vo);
    }

    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderUser contact = (ViewHolderUser) holder;
        final ForefrontBean mData = (ForefrontBean) mList.get(position);
        // A new layout manager and DiscoverProblemsAdapter are built on every bind; scrolling is
        // disabled so the nested attachment list does not scroll inside the outer one.
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        contact.recyclerview_upload_attachments.setLayoutManager(layoutManager);
        DiscoverProblemsAdapter mPhotoAdapter = new DiscoverProblemsAdapter(mContext);
        contact.recyclerview_upload_attachments.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setDataSource(mData.getList());
        contact.tv_type_title.setText(mData.getTitle());
        // Attachment visibility and the header background change only when the box is toggled;
        // binding does not set them from the current checked state.
        contact.itv_basic_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contact.recyclerview_upload_attachments.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                contact.ll_top.setBackgroundResource(isChecked ? R.drawable.ll_bg_top : R.drawable.ll_bg_top_nol);
            }
        });
    }

    public void onBindAnswerViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Problem-row holders are kept out of the recycle pool, so a ProblemIssueView is never
        // reused for another position.
        viewHolder.setIsRecyclable(false);
        final ProblemMapsVo vo = (ProblemMapsVo) mList.get(position);
        // Tags the view with "image" plus the adapter position, e.g. "image3" for the first
        // problem row in the setDataSource example.
        viewHolder.pivList.setTag("image" + position);
        // positions passed to the listener are relative to the first ProblemMapsVo row
        viewHolder.pivList.setData(position, vo, new ImagWithAddAdapter.AdapterInter() {
            @Override
            public void onDelet(int posi) {
                // Position is read at tap time rather than captured at bind time, so it follows
                // later moves; adapter position 4 with noList size 3 gives 1.
                int position = viewHolder.getAdapterPosition() - noList.size();
                listener.onAdapterDelet(position, vo, posi);
            }

            @Override
            public void onAddPhoto(int type) {
                int position = viewHolder.getAdapterPosition() - noList.size();
                listener.onAdapterAddPhoto(position, vo, type);
            }

            @Override
            public void onPerView(List<LocalMedia> localMedias, int position) {
                int position1 = viewHolder.getAdapterPosition() - noList.size();
                listener.onAdapterPerView(position1, vo, localMedias, position);
            }
        });

        viewHolder.pivList.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the id of the tapped child; each branch calls out only when
                // ClickUtils.isFastClick(500) returns true, and other ids are ignored.
                int i = v.getId();
                if (i == R.id.tv_delete) {
                    if (ClickUtils.isFastClick(500)) {
                        listener.onDelet(vo, viewHolder.getAdapterPosition() - noList.size());
                    }
                } else if (i == R.id.ll_problem_type) {
                    if (ClickUtils.isFastClick(500))
                        listener.problemType(vo, viewHolder.getAdapterPosition() - noList.size(), more, isEndle);
                } else if (i == R.id.tv_answer) {
                    if (ClickUtils.isFastClick(500))
                        listener.onAnswerData(vo, viewHolder.getAdapterPosition() - noList.size());
                }
            }
        });
        // Passes the total problem count, not this row's index, along with the three flags.
        viewHolder.pivList.setViewEnabled(itemList.size(), isEndle, more, isSugget);
    }

    @Override
    public int getItemCount() {
        // Counts header, content rows, problem rows and the optional add row together.
        return mList.size();
    }

    /**
     * Add-row holder; a tap on the button reports the row's String and ITEM_ADD through
     * OnClickListener.
     */
    public class ViewHolderString extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        public TextView btnAdd;

        public ViewHolderString(View itemView) {
            super(itemView);
            btnAdd = itemView.findViewById(R.id.btn_add);
            view = itemView;
            btnAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the position stored in onBindViewHolder, so a holder that has never been
            // bound has no tag to cast.
            int position = (int) view.getTag();
            if (onClickListener != null)
                onClickListener.OnClick(mList.get(position), AnswerAdapter.this.getItemViewType(position));
        }
    }

    /**
     * Content-row holder; the whole row is clickable and reports its ContentBean with
     * ITEM_CONTENT_INFO.
     */
    public class ViewHolderContent extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view, viewLine;
        public TextView title, reformUser, tv_depart_title;
        public ImageView right;
        public SwitchButton btn_feedback;

        public ViewHolderContent(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            reformUser = itemView.findViewById(R.id.reformUser);
            viewLine = itemView.findViewById(R.id.view_line);
            right = itemView.findViewById(R.id.iv_right);
            tv_depart_title = itemView.findViewById(R.id.tv_depart_title);
            btn_feedback = itemView.findViewById(R.id.btn_feedback);
            view = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) view.getTag();
            if (onClickListener != null)
                onClickListener.OnClick(mList.get(position), AnswerAdapter.this.getItemViewType(position));
        }
    }


    /**
     * Header holder with a collapsible attachment list; it forwards no clicks.
     */
    public class ViewHolderUser extends RecyclerView.ViewHolder {
        public TextView tv_type_title;
        public LinearLayout ll_top;
        public CheckBox itv_basic_open;
        public RecyclerView recyclerview_upload_attachments;

        public ViewHolderUser(View itemView) {
            super(itemView);
            tv_type_title = itemView.findViewById(R.id.tv_type_title);
            ll_top = itemView.findViewById(R.id.ll_top);
            itv_basic_open = itemView.findViewById(R.id.itv_basic_open);
            recyclerview_upload_attachments = itemView.findViewById(R.id.recyclerview_upload_attachments);
        }
    }

    /**
     * Problem-row holder wrapping a single ProblemIssueView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ProblemIssueView pivList;

        public ViewHolder(View itemView) {
            super(itemView);
            pivList = itemView.findViewById(R.id.piv_list);
        }
    }

    /**
     * obj is the tapped mList entry and type is its view type code.
     */
    public interface OnClickListener {
        void OnClick(Object obj, int type);
    }

    /**
     * Every position argument named position or mposition is relative to the first problem row;
     * posi, type and the last position in onAdapterPerView come from inside the ProblemIssueView.
     */
    public interface PivListener {
        void onDelet(ProblemMapsVo vo, int position);

        void onAnswerData(ProblemMapsVo vo, int position);

        void problemType(ProblemMapsVo vo, int position, boolean more, boolean isEndle);

        void onAdapterDelet(int position, ProblemMapsVo vo, int posi);

        void onAdapterAddPhoto(int position, ProblemMapsVo vo, int type);

        void onAdapterPerView(int mposition, ProblemMapsVo vo, List<LocalMedia> localMedias, int position);

    }

}
