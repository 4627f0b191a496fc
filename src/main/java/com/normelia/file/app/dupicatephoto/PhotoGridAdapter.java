/*
 * RecyclerView adapter that shows photos as thumbnails with a check box each, and keeps the
 * selection inside the Photo objects themselves. A tap on the cell or on the box flips
 * Photo.isSelected and updates the box. It then reports the signed size change to the listener, so
 * the caller can keep a running total of selected bytes without rescanning the list.
 */
package com.normelia.file.app.dupicatephoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sweep.ease.app.R;

import java.io.File;
import java.util.List;

import unnamed.Photo;

/** The photos of one similar group, four a row; a tap checks or unchecks a photo. */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

    /** value: the change of the selected size (+ size when checked, - size when unchecked). */
    public interface OnPhotoSelectListener {
        /**
         * The value is positive when the photo became selected and negative when it was cleared,
         * so summing the values keeps a total exact. Checking a 2000000-byte photo sends 2000000,
         * and unchecking it sends -2000000.
         */
        void onSelect(View view, int position, long value);
    }

    private final Context context;
    /**
     * The list is held, not copied. Selection changes are written into these Photo objects, and
     * the caller must notify the adapter when the list itself changes.
     */
    private final List<Photo> photos;
    private OnPhotoSelectListener listener;

    public PhotoGridAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.similar_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        Photo photo = photos.get(position);
        // Glide loads from the file path and crops to fill the cell; a new into() on a reused
        // holder replaces its earlier request.
        Glide.with(context).load(new File(photo.getPath())).centerCrop().into(holder.image);
        holder.check.setChecked(photo.isSelected());
        // Listeners are set again on every bind and look up the position only when tapped, so a
        // recycled holder acts on its current item.
        holder.itemView.setOnClickListener(v -> toggle(holder, v));
        holder.check.setOnClickListener(v -> toggle(holder, v));
    }

    private void toggle(PhotoHolder holder, View view) {
        // NO_POSITION means the holder is being removed or the data changed since layout, and the
        // tap is then ignored.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Photo photo = photos.get(position);
        photo.setSelected(!photo.isSelected());
        // The box is set from the model after the flip. A tap on the box, which already toggled
        // itself, therefore ends in the model's state.
        holder.check.setChecked(photo.isSelected());
        if (listener != null) {
            listener.onSelect(view, position, photo.isSelected() ? photo.getSize() : -photo.getSize());
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        PhotoHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.similar_photo_image);
            check = itemView.findViewById(R.id.similar_photo_check);
        }
    }
}
