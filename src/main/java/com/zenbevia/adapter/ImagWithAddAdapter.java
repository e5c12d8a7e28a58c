/*
 * Image grid over a LocalMedia list in which the AdapterInter callbacks decide what add, delete
 * and preview do; the adapter itself never changes the list. When enable is true, getItemCount
 * adds one trailing cell at index list.size(), which is drawn as the add tile. When enable is
 * false there is no such cell and the delete buttons are hidden. After changing the shared list,
 * the owner has to notify the adapter so the rows bind again.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenbevia.gk.R;

import java.util.List;

/**
 * 图片格子：点图片预览；可编辑时每张带删除，末尾一格添加
 */
public class ImagWithAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<LocalMedia> list;
    private final AdapterInter inter;
    /**
     * Starts as true, so a new grid shows delete buttons and the add cell until setEnable(false)
     * is called.
     */
    private boolean enable = true;

    public interface AdapterInter {
        void onDelet(int position);

        void onAddPhoto(int position);

        void onPerView(List<LocalMedia> list, int position);
    }

    public ImagWithAddAdapter(Context context, List<LocalMedia> list, AdapterInter inter) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.inter = inter;
    }

    /** false 时不能删除和添加 */
    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: three images with enable true give four cells; indexes 0 to 2 are images and
        // index 3 is the add tile.
        return list.size() + (enable ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.img_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView img = holder.itemView.findViewById(R.id.iv_img);
        View delete = holder.itemView.findViewById(R.id.iv_delete);
        // This branch is reached only when enable is true, because otherwise the largest position
        // is list.size() minus one.
        if (position == list.size()) {
            img.setImageResource(R.drawable.img_add);
            delete.setVisibility(View.GONE);
            img.setOnClickListener(v -> inter.onAddPhoto(position));
            return;
        }
        img.setImageURI(Uri.parse(list.get(position).getPath()));
        delete.setVisibility(enable ? View.VISIBLE : View.GONE);
        // The delete and preview callbacks receive the position captured when this row was bound.
        delete.setOnClickListener(v -> inter.onDelet(position));
        img.setOnClickListener(v -> inter.onPerView(list, position));
    }
}
