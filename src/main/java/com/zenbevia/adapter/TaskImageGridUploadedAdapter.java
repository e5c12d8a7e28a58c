/*
 * ListView grid over a list of strings in which the ADD marker entry is the add tile and every
 * other entry is an image URI string shown with a delete button. The add tile hides itself once
 * the image count reaches max, and tapping it reports the current image count through
 * ChangePhotos. Delete reports the row position through DeleteImage, which removes the entry; the
 * adapter then redraws.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbevia.gk.R;

import java.util.List;

/**
 * 上传图片的格子：文字 "R.drawable.img_add" 的一项是添加格，其余是图片路径（带删除）；最多 max 张
 */
public class TaskImageGridUploadedAdapter extends DYSimpleAdapter<String> {
    public static final String ADD = "R.drawable.img_add";
    private final ChangePhotos changePhotos;
    private final DeleteImage deleteImage;
    private final int max;

    public interface ChangePhotos {
        void changePhotos(int size);
    }

    public interface DeleteImage {
        void deleteImage(int index);
    }

    public TaskImageGridUploadedAdapter(Context context, List<String> list, ChangePhotos changePhotos, DeleteImage deleteImage, int max) {
        super(context, list);
        this.changePhotos = changePhotos;
        this.deleteImage = deleteImage;
        this.max = max;
    }

    @Override
    public int getLayoutId() {
        return R.layout.img_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        ImageView img = findView(convertView, R.id.iv_img);
        View delete = findView(convertView, R.id.iv_delete);
        String item = getItem(position);
        if (ADD.equals(item)) {
            img.setImageResource(R.drawable.img_add);
            delete.setVisibility(View.GONE);
            // The image count list.size()-1 assumes the list holds exactly one ADD entry. Example:
            // with max 9, nine images plus the marker give size 10, and 9 < 9 is false, so the
            // tile is hidden; with eight images it is shown.
            img.setVisibility(list.size() - 1 < max ? View.VISIBLE : View.GONE);
            img.setOnClickListener(v -> changePhotos.changePhotos(list.size() - 1));
        } else {
            img.setImageURI(Uri.parse(item));
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> {
                deleteImage.deleteImage(position);
                // notifyDataSetChanged runs after the callback, so the redraw sees the list after
                // the removal.
                notifyDataSetChanged();
            });
        }
        return convertView;
    }
}
