/*
 * Screen that lists one directory of external storage at a time, folders before files, each group
 * ordered by lower-cased name. show replaces the shared entries list, the path line and the empty
 * view for a directory, then refreshes the adapter. A tap on a folder calls show again, and a tap
 * on a file hands a ZFileBean to FileListAdapter.openFile. Back calls show on the parent until the
 * root is reached.
 */
package com.normelia.file.app.filemanager.activitys;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.pitch.R;
import com.file.pitch.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.FileListAdapter;

/**
 * The file manager's "all files" screen: the folders and files of external storage, folders
 * first, each by name. A folder opens in place, back goes up (and leaves at the root), a file opens.
 */
public class BrowseActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; back stops climbing when current equals it.
     */
    private File root;
    private File current;
    /**
     * Shared by show and EntryAdapter. show rewrites it and then notifies, so the adapter always
     * reads the latest directory.
     */
    private final List<File> entries = new ArrayList<>();
    private TextView pathText;
    private View emptyView;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_all);
        pathText = findViewById(R.id.browse_path);
        emptyView = findViewById(R.id.c);
        list = findViewById(R.id.d);
        findViewById(R.id.w).setOnClickListener(v -> onBackPressed());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new EntryAdapter());
        // show writes the path text and empty view and notifies the adapter, so it must come after
        // the views and adapter above are set.
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    void show(File dir) {
        current = dir;
        entries.clear();
        // listFiles returns null when dir is not a readable directory, for example without storage
        // permission. The list then stays empty and the empty view shows.
        File[] children = dir.listFiles();
        if (children != null) {
            entries.addAll(Arrays.asList(children));
        }
        // Folders sort first, then names are compared lower-cased in the ROOT locale. A file "b",
        // a file "A.txt" and a folder "a" end up as a, A.txt, b.
        entries.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().toLowerCase(Locale.ROOT).compareTo(b.getName().toLowerCase(Locale.ROOT)));
        pathText.setText(dir.getAbsolutePath());
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Goes up only while current is below root and has a parent. At the root, or if current is
        // null, the normal back closes the screen.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            File file = entries.get(position);
            holder.name.setText(file.getName());
            holder.icon.setImageResource(file.isDirectory() ? R.drawable.browse_folder : R.drawable.file_generic);
            // Folders show no size; files show their length as a short formatted size.
            holder.info.setText(file.isDirectory() ? "" : android.text.format.Formatter
                    .formatShortFileSize(BrowseActivity.this, file.length()));
            // The listener captures this bind's File, and a tapped folder replaces the whole list
            // through show.
            holder.itemView.setOnClickListener(v -> {
                if (file.isDirectory()) {
                    show(file);
                } else {
                    // Folders never reach this branch, so the bean is marked as a file with the
                    // File's own length and date.
                    FileListAdapter.openFile(BrowseActivity.this, new ZFileBean(file.getName(),
                            file.getAbsolutePath(), true, file.length(), file.lastModified()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView info;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.file_icon);
                name = itemView.findViewById(R.id.file_name);
                info = itemView.findViewById(R.id.file_info);
            }
        }
    }
}
