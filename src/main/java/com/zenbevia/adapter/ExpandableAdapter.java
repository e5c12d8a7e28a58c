/*
 * Binds a three-level checklist tree to a RecyclerView. View types 0 and 1 are collapsible header
 * rows built from EntryData and Indexlabel; type 2 rows are IndexEntryInfo entries whose score
 * control is picked from the entry type and evaluation method. Each score control writes the
 * user's choice straight back into the bound IndexEntryInfo, asks for a rebind of that row and
 * reports the entry's row number to the ExpandableAdapterListener. The radio-group and checkbox
 * controls also set the entry state to 2; the stepper does not. Both the listener and isFull must
 * be set before rows are bound or tapped, because handlers and the deduction defaults use them
 * without checks.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.work.checklist.model.EntryData;
import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.model.Indexlabel;
import com.zenbevia.work.checklist.treerecyclerview.adapter.BaseTreeRVAdapter;
import com.zenbevia.work.checklist.treerecyclerview.vo.Tree;
import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;
import com.zenbevia.work.checklist.util.NumUtils;
import com.zenbevia.work.checklist.view.AswerView;
import com.zenbevia.work.checklist.viewholder.DiscountFirstVH;
import com.zenbevia.work.checklist.viewholder.DiscountSecondVH;
import com.zenbevia.work.checklist.viewholder.DiscountThirdVH;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

/**
 * Overrides the tree adapter's onCreateViewHolder and its onBindViewHolder(int, TreeItem,
 * ViewHolder) variant, which receive a view type and the TreeItem for each row.
 */
public class ExpandableAdapter extends BaseTreeRVAdapter<TreeItem> {

    /**
     * Read only when a deduction entry (methods 5, 14 and 17) binds with a null score. A value of
     * 0 stores the negative of entryScore, and any other value stores 0. It is unboxed on that
     * path, so it must hold a value before such rows appear.
     */
    private Integer isFull;
    /**
     * Called from score, photo and remark handlers without a null check, so it must be set before
     * the user interacts with any entry row.
     */
    private ExpandableAdapterListener listener;

    public ExpandableAdapterListener getListener() {
        return listener;
    }

    public void setListener(ExpandableAdapterListener listener) {
        this.listener = listener;
    }

    public Integer getIsFull() {
        return isFull;
    }

    public void setIsFull(Integer isFull) {
        this.isFull = isFull;
    }

    /**
     * Used only to resolve the text colours in the two deduction views.
     */
    private Context context;

    public ExpandableAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Three-button control for evaluation method 13. The stored score is simply the index of the
     * checked child.
     */
    private void setHuanjingwubiao(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        // Detaches the listener before restoring the check. On a recycled holder, setChecked or
        // clearCheck would otherwise fire a listener that still points at the entry from a
        // previous bind.
        tHolder.radiogroup1.setOnCheckedChangeListener(null);
        tHolder.radiogroup1.setVisibility(View.VISIBLE);
        tHolder.radiogroup1.setOnCheckedChangeListener(null);
        RadioButton radio_3 = (RadioButton) tHolder.radiogroup1.getChildAt(0);
        RadioButton radio_1 = (RadioButton) tHolder.radiogroup1.getChildAt(1);
        RadioButton radio_0 = (RadioButton) tHolder.radiogroup1.getChildAt(2);
        if (entity.getScore() != null) {
            // The child order is radio_3, radio_1, radio_0, and the saved score is the checked
            // child's index. So score 0 selects child 0, score 1 selects child 1, and score 2
            // selects child 2. Any other non-null score also selects child 0.
            if (entity.getScore() == 0) {
                radio_3.setChecked(true);
            } else if (entity.getScore() == 1) {
                radio_1.setChecked(true);
            } else if (entity.getScore() == 2) {
                radio_0.setChecked(true);
            } else {
                radio_3.setChecked(true);
            }
        } else {
            tHolder.radiogroup1.clearCheck();
        }
        // Picking child index i stores i as a float; for example, the third button stores 2.0. The
        // rebind that follows runs the restore above, which maps 2 back to the third child.
        tHolder.radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) tHolder.radiogroup1.findViewById(checkedId);
                //获取选中的单选按钮的索引值
                final int index = tHolder.radiogroup1.indexOfChild(rb);
                if (rb.isChecked()) {
                    entity.setScore(Float.parseFloat(index + ""));
                } else {
                    entity.setScore(entity.getScore());
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity,2);
                // Passes the entry's own row number, not the adapter position, so the listener can
                // locate the entry independently of the tree's expand state.
                listener.setCurPosition(entity.getRowNum());
            }
        });
    }

    /**
     * Two-button control used for every entryType 1 entry, whatever its evaluation method. Score 0
     * restores the first button, and any other non-null score restores the second.
     */
    private void setFounjueView(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        tHolder.radiogroup2.setVisibility(View.VISIBLE);
        tHolder.radiogroup2.setOnCheckedChangeListener(null);
        RadioButton radio_yes_def = (RadioButton) tHolder.radiogroup2.getChildAt(0);
        RadioButton radio_no_def = (RadioButton) tHolder.radiogroup2.getChildAt(1);
        // The labels are rewritten on every bind because setShiFouView writes different labels
        // onto these same two buttons, and holders are recycled between entries.
        radio_yes_def.setText("合格");
        radio_no_def.setText("不合格");
        if (entity.getScore() != null) {
            if (entity.getScore() == 0) {
                radio_yes_def.setChecked(true);
            } else {
                radio_no_def.setChecked(true);
            }
        } else {
            tHolder.radiogroup2.clearCheck();
        }
        tHolder.radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) tHolder.radiogroup2.findViewById(checkedId);
                //获取选中的单选按钮的索引值
                final int index = tHolder.radiogroup2.indexOfChild(rb);
                // The first button stores 0 and the second stores 1. This matches the restore rule
                // above, so a rebind after the click shows the same choice.
                if (index == 0) {
                    entity.setScore(0f);
                } else {
                    entity.setScore(1f );
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity,2);
                listener.setCurPosition(entity.getRowNum());
            }
        });
    }

    @Override
    public <X extends Tree> void setDatas(List<X> datas) {
        super.setDatas(datas);
    }

    /**
     * Stepper control for evaluation methods 3 and 10. The stepper is capped at the entry's
     * entryScore. With entryScore 5 and a score of 5, the background highlight is on.
     */
    private void setDafenView(final DiscountThirdVH vh, final IndexEntryInfo bean) {
        vh.myJiajianView.setMax(bean.getEntryScore());
        // An unscored entry shows 0 and keeps its null score until the stepper is used. The
        // background is highlighted when the score equals entryScore.
        float score = bean.getScore() == null ? 0f : bean.getScore();
        vh.myJiajianView.setNumEt(score);
        vh.myJiajianView.setLinnarlayoutBackgrourd(score == bean.getEntryScore());
        // The stepper's result becomes the score as is, and this path leaves the entry state
        // untouched. Any exception in the callback is printed and not rethrown.
        vh.myJiajianView.setJiaJianListener(result -> {
            try {
                bean.setScore( result);
                notifyItemChanged(vh.getAdapterPosition());
                ExpandableAdapter.this.listener.setCurPosition(bean.getRowNum());

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Deduction display for methods 5 and 17. Tapping the score text asks the listener to open a
     * score picker for this entry and its adapter position. There is no not-applicable checkbox
     * here, unlike setKoufenView.
     */
    private void setKoufenView1(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        tHolder.llPoints1.setVisibility(View.VISIBLE);
        tHolder.scoreScaleTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showScoreChoosePop( entity,tHolder.getAdapterPosition());
            }
        });

        // The default goes into the model, not just the view, so after the first bind the score is
        // never null here. For example, isFull 0 with entryScore 5 stores -5.0; any other isFull
        // stores 0.
        if (entity.getScore() == null) {

            if (isFull == 0) {
                entity.setScore(-entity.getEntryScore());
            } else {
                entity.setScore(0f);
            }
        }

        // A score of 999 gets the neutral background and black text. A score of 0 gets the yes
        // style with the green colour. Any other value, such as -5.0, gets the no style with the
        // red colour.
        if (entity.getScore() == 999) {
            tHolder.scoreScaleTv1.setBackgroundResource(R.drawable.maximum_points_bg);
            tHolder.scoreScaleTv1.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            tHolder.scoreScaleTv1.setBackgroundResource(entity.getScore() == 0 ? R.drawable.maximum_points_yes_bg
                    : R.drawable.maximum_points_no_bg);
            tHolder.scoreScaleTv1.setTextColor(ContextCompat.getColor(context,
                    entity.getScore() == 0 ? R.color.color_40D090 : R.color.color_f80000));
        }

        // Both 999 and 0 display as "0". Other scores show Float text, so -5 appears as "-5.0".
        tHolder.scoreScaleTv1.setText(entity.getScore() == 999 || entity.getScore() == 0 ?"0": entity.getScore() + "");
    }
    /**
     * Deduction display for method 14. It uses the same default, colour and text rules as
     * setKoufenView1 on the circle-style views. It adds the rbPointsNot checkbox, which switches
     * the score between 999 and null.
     */
    private void setKoufenView(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        tHolder.llPoints.setVisibility(View.VISIBLE);
        tHolder.scoreScaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showScoreChoosePop( entity,tHolder.getAdapterPosition());
            }
        });

        if (entity.getScore() == null) {

            if (isFull == 0) {
                entity.setScore(-entity.getEntryScore());
            } else {
                entity.setScore(0f);
            }
        }

        if (entity.getScore() == 999) {
            tHolder.scoreScaleTv.setBackgroundResource(R.drawable.maximum_points_cricle_bg);
            tHolder.scoreScaleTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            tHolder.scoreScaleTv.setBackgroundResource(entity.getScore() == 0 ? R.drawable.maximum_points_yes_cricle_bg
                    : R.drawable.maximum_points_no_cricle_bg);
            tHolder.scoreScaleTv.setTextColor(ContextCompat.getColor(context,
                    entity.getScore() == 0 ? R.color.color_40D090 : R.color.color_f80000));
        }
        // Detaches the listener so that the setChecked call below restores this entry's box
        // without running a handler left from an earlier bind.
        tHolder.rbPointsNot.setOnCheckedChangeListener(null);
        final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box stores 999. Unticking stores null, and the rebind then runs the
                // null branch above, which restores the isFull default: for example, -entryScore
                // when isFull is 0, or 0 otherwise.
                entity.setScore( isChecked ? 999f : null);
                setEntryState(entity,2);
                tHolder.scoreScaleTv.setText("0");
                notifyItemChanged(tHolder.getAdapterPosition());
                listener.setCurPosition(entity.getRowNum());
            }
        };
        tHolder.rbPointsNot.setTag(checkedChangeListener);
        tHolder.rbPointsNot.setChecked(entity.getScore() != null && 999 == entity.getScore());
        tHolder.rbPointsNot.setOnCheckedChangeListener(checkedChangeListener);

        tHolder.scoreScaleTv.setText(entity.getScore() == 999 || entity.getScore() == 0 ?"0": entity.getScore() + "");
    }

    /**
     * Yes/no control for methods 1 and 15, with opposite meanings. For method 15, a positive score
     * restores the second button and anything else the first. For other methods, a positive score
     * restores the first button.
     */
    private void setShiFouView(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        tHolder.radiogroup2.setVisibility(View.VISIBLE);
        tHolder.radiogroup2.setOnCheckedChangeListener(null);
        RadioButton radio_yes_def = (RadioButton) tHolder.radiogroup2.getChildAt(0);
        RadioButton radio_no_def = (RadioButton) tHolder.radiogroup2.getChildAt(1);
        // Rewritten on each bind because setFounjueView puts its own labels on the same buttons.
        radio_yes_def.setText("是");
        radio_no_def.setText("否");
        if (entity.getScore() != null) {
            if (entity.getEvaMethod() == 15) {
                if (entity.getScore() > 0f) {
                    radio_no_def.setChecked(true);
                } else {
                    radio_yes_def.setChecked(true);
                }
            } else {
                if (entity.getScore() > 0f) {
                    radio_yes_def.setChecked(true);
                } else {
                    radio_no_def.setChecked(true);
                }
            }
        } else {
            tHolder.radiogroup2.clearCheck();
        }
        tHolder.radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) tHolder.radiogroup2.findViewById(checkedId);
                //获取选中的单选按钮的索引值
                final int index = tHolder.radiogroup2.indexOfChild(rb);
                // Method 15 stores 1 for the second button and 0 for the first. Other methods
                // store 0 for the second button and the full entryScore for the first. For
                // example, method 1 with entryScore 4 stores 4.0, and 4 > 0 restores the first
                // button.
                if (index == 1) {
                    entity.setScore(Float.parseFloat((entity.getEvaMethod() == 15 ? 1 : 0) + "" ));
                } else {
                    entity.setScore(Float.parseFloat((entity.getEvaMethod() == 15 ? 0 : entity.getEntryScore()) + "" ));
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity,2);
                listener.setCurPosition(entity.getRowNum());
            }
        });

    }

    /**
     * Four-button control for method 2. It maps child positions 0 to 3 to the fixed scores 5, 3, 1
     * and 0.
     */
    private void setShiFouView1(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        tHolder.radiogroup4.setVisibility(View.VISIBLE);
        tHolder.radiogroup4.setOnCheckedChangeListener(null);
        RadioButton radio_5 = (RadioButton) tHolder.radiogroup4.getChildAt(0);
        RadioButton radio_3 = (RadioButton) tHolder.radiogroup4.getChildAt(1);
        RadioButton radio_1 = (RadioButton) tHolder.radiogroup4.getChildAt(2);
        RadioButton radio_0 = (RadioButton) tHolder.radiogroup4.getChildAt(3);
        // Any score other than 5, 3 or 1, such as 2 or -1, restores as the last button.
        if (entity.getScore() != null) {
            if (entity.getScore() == 5) {
                radio_5.setChecked(true);
            } else if (entity.getScore() == 3) {
                radio_3.setChecked(true);
            } else if (entity.getScore() == 1) {
                radio_1.setChecked(true);
            } else {
                radio_0.setChecked(true);
            }
        } else {
            tHolder.radiogroup4.clearCheck();
        }
        tHolder.radiogroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) tHolder.radiogroup4.findViewById(checkedId);
                //获取选中的单选按钮的索引值
                final int index = tHolder.radiogroup4.indexOfChild(rb);
                // The stored value is the button's score, not its index; for example, the second
                // child stores 3.0.
                if (index == 0) {
                    entity.setScore(Float.parseFloat("5"));
                } else if (index == 1) {
                    entity.setScore(Float.parseFloat("3"));
                } else if (index == 2) {
                    entity.setScore(Float.parseFloat("1"));
                } else {
                    entity.setScore(Float.parseFloat("0"));
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity,2);
                listener.setCurPosition(entity.getRowNum());
            }
        });

    }
    /**
     * Used for method 16 and for any method not matched in the switch. It shares radiogroup1 with
     * setHuanjingwubiao. For method 16, the first child means 1 and the second means 0; for other
     * methods, these two are swapped. The third child always means 2.
     */
    private void setShiFouView2(final DiscountThirdVH tHolder, final IndexEntryInfo entity) {
        tHolder.radiogroup1.setVisibility(View.VISIBLE);
        tHolder.radiogroup1.setOnCheckedChangeListener(null);
        RadioButton radio_1 = (RadioButton) tHolder.radiogroup1.getChildAt(0);
        RadioButton radio_0 = (RadioButton) tHolder.radiogroup1.getChildAt(1);
        RadioButton radio_2 = (RadioButton) tHolder.radiogroup1.getChildAt(2);
        // A stored 2 restores the third child only when that button is visible. Otherwise, like
        // any other unexpected score, it restores the second child.
        if (entity.getScore() != null) {
            if (entity.getScore() == 1) {
                if(entity.getEvaMethod()==16)
                radio_1.setChecked(true);
                else
                radio_0.setChecked(true);
            } else if (entity.getScore() == 0) {
                if(entity.getEvaMethod()==16)
                radio_0.setChecked(true);
                else
                radio_1.setChecked(true);
            } else if (entity.getScore() == 2 && radio_2.getVisibility() == View.VISIBLE) {
                radio_2.setChecked(true);
            } else {
                radio_0.setChecked(true);
            }
        } else {
            tHolder.radiogroup1.clearCheck();
        }
        // The click mapping mirrors the restore above. For example, with method 16 a click on
        // index 1 stores 0, and 0 restores child 1 on the next bind.
        tHolder.radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) tHolder.radiogroup1.findViewById(checkedId);
                //获取选中的单选按钮的索引值
                final int index = tHolder.radiogroup1.indexOfChild(rb);
                if(index==1){
                    entity.setScore(Float.parseFloat((entity.getEvaMethod()==16?0:1) + ""));
                }else if(index == 0){
                    entity.setScore(Float.parseFloat((entity.getEvaMethod()==16?1:0) + ""));
                }else{
                    entity.setScore(Float.parseFloat("2" ));
                }
                setEntryState(entity,2);
                notifyItemChanged(tHolder.getAdapterPosition());
                listener.setCurPosition(entity.getRowNum());
            }
        });

    }

    /**
     * Every radio-group and checkbox handler passes 2 once the user has given an answer.
     */
    private void setEntryState(IndexEntryInfo entity,int state) {
            entity.setState(state);
    }

    /**
     * Types 0 and 1 inflate the two header layouts. Type 2 and any other type get the entry
     * layout. onBindViewHolder binds only types 0 to 2, so a holder for another type stays
     * unbound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                View first = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expandable_header, parent, false);
                viewHolder = new DiscountFirstVH(first);
                break;
            case 1:
                View first2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expandable_header2, parent, false);
                viewHolder = new DiscountSecondVH(first2);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_entry_list, parent, false);
                viewHolder = new DiscountThirdVH(view2);
                break;
            default:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_entry_list, parent, false);
                viewHolder = new DiscountThirdVH(view3);
                break;
        }
        return viewHolder;
    }

    /**
     * The holder cast in each case relies on onCreateViewHolder having built the matching class
     * for the same type.
     */
    @Override
    public void onBindViewHolder(int type, TreeItem treeItem, RecyclerView.ViewHolder viewHolder) {
        switch (type) {
            case 0:
                final DiscountFirstVH vh = (DiscountFirstVH) viewHolder;
                if (treeItem instanceof EntryData) {
                    final EntryData parent = (EntryData) treeItem;
                    vh.tv_expandable_header.setText(parent.getHeader());
                    if (parent.isExpand()) {
                        vh.ivState.setRotation(-90f);
                    } else {
                        vh.ivState.setRotation(90f);
                    }
                    // The first-level arrow is hidden only when the group has neither child groups
                    // nor entries.
                    vh.ivState.setVisibility(ListUtils.isEmpty(parent.getChildren()) && ListUtils.isEmpty(parent.getEntryInfos()) ? View.GONE : View.VISIBLE);
                }
                // The toggle uses the generic treeItem, so the row expands or collapses even when
                // the item is not an EntryData. The whole list is then refreshed instead of just
                // this row.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        treeItem.setOpen(!treeItem.isExpand());
                        notifyDataSetChanged();
                    }
                });
                break;
            case 1:
               final DiscountSecondVH vh2 = (DiscountSecondVH) viewHolder;
                if (treeItem instanceof Indexlabel) {
                    final Indexlabel parent = (Indexlabel) treeItem;
                    vh2.tv_expandable_header.setText(parent.getHeader());
                    if (parent.isExpand()) {
                        vh2.ivState.setRotation(-90f);
                    } else {
                        vh2.ivState.setRotation(90f);
                    }
                    // The second-level arrow depends only on the children list, whereas the first
                    // level also checks the entry list.
                    vh2.ivState.setVisibility(ListUtils.isEmpty(parent.getChildren()) ? View.GONE : View.VISIBLE);
                }
                vh2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        treeItem.setOpen(!treeItem.isExpand());
                        notifyDataSetChanged();
                    }
                });
                break;
            case 2:
                final DiscountThirdVH tHolder = (DiscountThirdVH) viewHolder;
                if (treeItem instanceof IndexEntryInfo) {
                    final IndexEntryInfo entryInfo = (IndexEntryInfo) treeItem;
                    // The label is the prefix code plus the entry name. The first branch shows it
                    // plain. The second appends a coloured suffix: red text for entryType 1,
                    // otherwise the entryScore in parentheses in blue. The whole string is parsed
                    // by Html.fromHtml, so markup in names is interpreted too.
                    String indexCode = entryInfo.getPrefixCode() + entryInfo.getEntryName();
                    if (NumUtils.isInNums(entryInfo.getEvaMethod(), 15, 16)) {
                        tHolder.tvName.setText(Html.fromHtml(AbStrUtil.getNotNullStr(indexCode)));
                    } else {
                        String zise = 1 == entryInfo.getEntryType() ? "<font color='#FF0909'>(一票否决)</font>" : "<font color='#26b4ff'>(" + entryInfo.getEntryScore() + "分)</font>";
                        String entryName = indexCode + " " + zise;

                        tHolder.tvName.setText(Html.fromHtml(AbStrUtil.getNotNullStr(entryName)));
                    }
                    // The photo strip receives the adapter position at bind time. Its delete
                    // callback always notifies the listener, but rebinds that position only when
                    // checked is true.
                    tHolder.aswerView.setData(entryInfo, viewHolder.getAdapterPosition(), new AswerView.AswerListener() {
                        @Override
                        public void deleteShow(int position, boolean checked) {
                            listener.showDeletePhohto(entryInfo);
                            if (checked)
                                notifyItemChanged(position);
                        }
                    });
                    // Hides the add-photo control once eight or more files are attached.
                    // getFileObjList must not be null here.
                    tHolder.tvPhoto.setVisibility(entryInfo.getFileObjList().size() >= 8 ? View.GONE : View.VISIBLE);
                    tHolder.serialTv.setText(entryInfo.getRowNum() + "");
                    // Method 0 entries, which carry no score, hide the rlEntry row.
                    tHolder.rlEntry.setVisibility(entryInfo.getEvaMethod() == 0 ? View.GONE : View.VISIBLE);
                    tHolder.tvPoints.setText("扣分上限" + entryInfo.getEntryScore() + "分");
                    tHolder.tvPoints1.setText("扣分上限" + entryInfo.getEntryScore() + "分");
                    // rlEntry and tvRemark both open the remark dialog. When the evaluation list
                    // is empty, it is first parsed from the JSON text in evaluteStadder through
                    // GsonUtils and stored on the entry, so later taps reuse it.
                    tHolder.rlEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ListUtils.isEmpty(entryInfo.getEntryEvaluteList())) {
                                entryInfo.setEntryEvaluteList(GsonUtils.getList(entryInfo.getEvaluteStadder(), EntryEvalute.class));
                            }
                            listener.showRemark(entryInfo, entryInfo.getEntryEvaluteList(), tHolder.getAdapterPosition());
                        }
                    });
                    tHolder.tvRemark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ListUtils.isEmpty(entryInfo.getEntryEvaluteList())) {
                                entryInfo.setEntryEvaluteList(GsonUtils.getList(entryInfo.getEvaluteStadder(), EntryEvalute.class));
                            }
                            listener.showRemark(entryInfo, entryInfo.getEntryEvaluteList(), tHolder.getAdapterPosition());
                        }
                    });
                    tHolder.tvPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.showPhohto(entryInfo, tHolder.getAdapterPosition());
                        }
                    });

                    tHolder.radiogroup1.setVisibility(View.GONE);
                    tHolder.radiogroup2.setVisibility(View.GONE);
                    tHolder.radiogroup4.setVisibility(View.GONE);
                    tHolder.myJiajianView.setVisibility(View.GONE);
                    tHolder.llPoints.setVisibility(View.GONE);
                    tHolder.llPoints1.setVisibility(View.GONE);
                    // entryType 1 takes precedence over the evaluation method. Such entries always
                    // get the setFounjueView control, and the method returns before the switch
                    // below.
                    if (1 == entryInfo.getEntryType()) {  //一票否决
                        tHolder.radiogroup1.setVisibility(View.GONE);
                        tHolder.myJiajianView.setVisibility(View.GONE);
                        tHolder.llPoints.setVisibility(View.GONE);
                        tHolder.llPoints1.setVisibility(View.GONE);
                        tHolder.radiogroup2.setVisibility(View.GONE);
                        setFounjueView(tHolder, entryInfo);
                        return;
                    }

                    int evaMethod = entryInfo.getEvaMethod();
                    // Holders are reused across entry types; all score controls were hidden above,
                    // so each branch only shows its own.
                    switch (evaMethod) {
                        // Methods 3 and 10 both use the stepper; only method 10 shows the
                        // stepper's text part.
                        case 3:
                            tHolder.myJiajianView.setVisibility(View.VISIBLE);
                            tHolder.myJiajianView.setTvTextVisivi(View.GONE);
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setDafenView(tHolder, entryInfo);
                            break;
                        case 10:
                            tHolder.myJiajianView.setVisibility(View.VISIBLE);
                            tHolder.myJiajianView.setTvTextVisivi(View.VISIBLE);
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setDafenView(tHolder, entryInfo);

                            break;
                        case 16:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setShiFouView2(tHolder, entryInfo);

                            break;
                        // Method 14 gets the deduction view with the not-applicable checkbox.
                        case 14:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setKoufenView(tHolder, entryInfo);
                            break;
                        // Methods 5 and 17 both get the deduction view without the checkbox.
                        case 5:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setKoufenView1(tHolder, entryInfo);

                            break;
                        case 2:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setShiFouView1(tHolder, entryInfo);

                            break;
                        case 1:
                        case 15:
                            tHolder.radiogroup1.setVisibility(View.GONE);
                            tHolder.myJiajianView.setVisibility(View.GONE);
                            tHolder.llPoints.setVisibility(View.GONE);
                            tHolder.llPoints1.setVisibility(View.GONE);
                            setShiFouView(tHolder, entryInfo);
                            break;
                        case 0: //无分值 描述类型

                            tHolder.radiogroup1.setVisibility(View.GONE);
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            tHolder.myJiajianView.setVisibility(View.GONE);
                            tHolder.llPoints.setVisibility(View.GONE);
                            tHolder.llPoints1.setVisibility(View.GONE);
                            break;
                        case 17:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setKoufenView1(tHolder, entryInfo);

                            break;
                        case 13:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setHuanjingwubiao(tHolder, entryInfo);

                            break;
                        // Any unlisted method falls back to the three-button control, with the
                        // first two buttons' values swapped relative to method 16.
                        default:
                            tHolder.radiogroup2.setVisibility(View.GONE);
                            setShiFouView2(tHolder, entryInfo);

                            break;
                    }
                }
                break;
        }
    }

    /**
     * The grouped-adapter callbacks below report zero groups, no headers or footers and layout id
     * 0, and their bind methods do nothing, so they add no rows of their own.
     */
    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

    }

    /**
     * Implemented by the hosting screen. setCurPosition receives an entry's row number after each
     * score change. The other callbacks open the score picker, photo add and delete, and the
     * remark dialog.
     */
    public interface ExpandableAdapterListener {
        /**
         * position is the holder's adapter position when the score text is tapped, and may be used
         * to rebind that row afterwards.
         */
        void showScoreChoosePop(IndexEntryInfo bean, int position);
        void showPhohto(IndexEntryInfo bean, int position);
        void showDeletePhohto(IndexEntryInfo bean);

        void setCurPosition(int curPosition);

        void showRemark(IndexEntryInfo bean,List<EntryEvalute> entryEvaluteList, int position);
    }
}
