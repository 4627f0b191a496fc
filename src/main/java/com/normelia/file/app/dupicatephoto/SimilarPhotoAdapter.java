/*
 * Shows one row per group of similar photos, and each row nests a four-column grid backed by
 * PhotoGridAdapter over that group's photos. Selection state lives in each Photo's selected flag,
 * and the activity also reads and changes that flag. When the inner grid reports a change, the
 * row's count and size text are recomputed from those flags. The reported value is then passed on
 * to the outer listener.
 */
package com.normelia.file.app.dupicatephoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileSizeFormatter;
import unnamed.Photo;
import unnamed.SimilarGroup;

public class SimilarPhotoAdapter extends RecyclerView.Adapter<SimilarPhotoAdapter.GroupViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference, so changes the activity
     * makes to the same Photo objects show up on the next bind.
     */
    private List<SimilarGroup> groups = new ArrayList<>();
    private List<Photo> currentItems = new ArrayList<>();

    private List<String> labels = new ArrayList<>();
    private Context context;

    public SimilarPhotoAdapter(Context context, List<SimilarGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    private OnSelectedSizeListener listener;

    /**
     * The count and size are recounted from the flags instead of being adjusted by value. Only
     * value goes to the outer listener, which adds it to its running total.
     */
    private void onInnerSelectionChanged(GroupViewHolder holder, int groupPosition, View view, int position, long value) {
        holder.countView.setText(context.getResources().getString(R.string.qx, getSelectedCount(groupPosition)));
        holder.titleView.setText(FileSizeFormatter.formatSize(getGroupSize(groupPosition)));
        if (listener != null) {
            listener.onSelectedSizeChanged(value);
        }
    }

    /**
     * Sums the sizes of only the selected photos in the group. For example, photos of 2 MB
     * (selected) and 3 MB (not selected) give 2 MB, and a group with nothing selected gives 0.
     */
    public long getGroupSize(int groupPosition) {
        List<Photo> photos = this.groups.get(groupPosition).getPhotos();
        long allSize = 0;
        for (int z = 0; z < photos.size(); z++) {
            if (photos.get(z).isSelected()) allSize += photos.get(z).getSize();
        }
        return allSize;
    }

    /**
     * Counts the photos whose selected flag is set; an empty group or one with nothing selected
     * gives 0.
     */
    public int getSelectedCount(int groupPosition) {
        List<Photo> photos = this.groups.get(groupPosition).getPhotos();
        int count = 0;
        for (int z = 0; z < photos.size(); z++) {
            if (photos.get(z).isSelected()) count += 1;
        }
        return count;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder,@SuppressLint("RecyclerView") int groupPosition) {
        List<Photo> group = this.groups.get(groupPosition).getPhotos();
        currentItems = group;
        // A new grid adapter and layout manager are built on every bind. The listener below
        // captures this holder and the groupPosition of this bind, so rows must be rebound
        // whenever the group list changes.
        PhotoGridAdapter adapter = new PhotoGridAdapter(context, group);
        holder.innerList.setLayoutManager(new GridLayoutManager(context, 4));
        holder.innerList.setAdapter(adapter);
        adapter.setListener(( view, position, value) ->
                onInnerSelectionChanged(holder, groupPosition,  view, position, value));

        // Fills the row's count and size on bind, using the same calculation the selection
        // callback uses later.
        holder.countView.setText(context.getResources().getString(R.string.qx, getSelectedCount(groupPosition)));
        holder.titleView.setText(FileSizeFormatter.formatSize(getGroupSize(groupPosition)));
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ia, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupViewHolder extends  RecyclerView.ViewHolder {

        TextView countView;
        TextView titleView;
        RecyclerView innerList;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.aa0);
            countView = itemView.findViewById(R.id.aab);
            innerList = itemView.findViewById(R.id.a2s);
        }
    }

    public void setListener(OnSelectedSizeListener listener) {
        this.listener = listener;
    }

    /**
     * The activity treats each reported size as an amount to add to its total.
     */
    public interface OnSelectedSizeListener {
        void onSelectedSizeChanged(long size);
    }
}
