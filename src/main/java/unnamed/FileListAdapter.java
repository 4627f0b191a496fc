/*
 * Shows a list of ZFileBean files in a RecyclerView, with an optional header view at position 0
 * that moves every file row down by one. Each row shows the name, the short size and the date,
 * plus a Glide thumbnail for the image and video types that mimeOf finds. A tap goes to openFile,
 * and a long tap opens a popup whose items call open, share or delete. open and share build
 * intents with URIs from uriOf and launch them through start. delete removes the file from disk,
 * from the media store and from the list the adapter holds, then notifies the removed row.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.file.pitch.R;
import com.file.pitch.content.ZFileBean;
import com.file.pitch.uinew.ExoPlayVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The browse lists' files (list or grid row layout, optional header row). A tap opens the file
 * (videos in the app's player, the rest in another app); a long tap offers open, share and delete.
 */
public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The header takes the positions below offset(), and every other position is a file row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FILE = 1;
    // the player reads the path under its own hidden key
    private static final String EXTRA_VIDEO_PATH = StringDecoder.decode("", "");

    /**
     * Used for inflation, Glide, strings, the content resolver and starting activities; when it is
     * not an Activity, start adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;
    private final int layoutRes;
    /**
     * Held by reference, not copied: delete removes from this same list, so a list passed to the
     * constructor or to setFiles shrinks too. The constructor does not replace null, so it must be
     * given a list.
     */
    private List<ZFileBean> files;
    private View headerView;

    public FileListAdapter(Context context, int layoutRes, List<ZFileBean> files) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.files = files;
    }

    /**
     * A full refresh is needed because adding or removing the header changes the item count and
     * shifts every file position by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFiles(List<ZFileBean> files) {
        // A null list becomes an empty one, so getItemCount and bind never dereference null.
        this.files = files == null ? new ArrayList<>() : files;
        notifyDataSetChanged();
    }

    /**
     * The number of header rows, 0 or 1. Adapter position p shows files[p - offset()]; with a
     * header, position 3 shows files[2].
     */
    private int offset() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_HEADER : TYPE_FILE;
    }

    @Override
    public int getItemCount() {
        return files.size() + offset();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is first detached from any earlier
            // parent, such as a previous RecyclerView.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // Fresh RecyclerView layout params, full width with wrapped height, replace whatever
            // params the header kept from an earlier parent.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so the header gets an empty anonymous subclass.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new FileHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FileHolder)) {
            // The header is bound again on every bind. If its layout has the count view, the count
            // is the number of files, without the header row.
            TextView count = holder.itemView.findViewById(R.id.file_header_count);
            if (count != null) {
                count.setText(context.getString(R.string.file_count, files.size()));
            }
            return;
        }
        FileHolder fileHolder = (FileHolder) holder;
        // The adapter position minus the header offset gives the index in the list.
        ZFileBean file = files.get(position - offset());
        fileHolder.name.setText(file.getFileName());
        fileHolder.info.setText(Formatter.formatShortFileSize(context, file.getSize()) + "  "
                + DateFormat.getDateFormat(context).format(file.getLastModified()));
        String mime = mimeOf(file);
        if (mime.startsWith("image/") || mime.startsWith("video/")) {
            Glide.with(context).load(new File(file.getFilePath())).centerCrop().into(fileHolder.icon);
        } else {
            // Cancels any load still pending for this recycled row's icon, so an earlier thumbnail
            // cannot land on top of the generic icon.
            Glide.with(context).clear(fileHolder.icon);
            fileHolder.icon.setImageResource(R.drawable.file_generic);
        }
        // The listeners are set on every bind so that they capture the file shown now, not the one
        // the row held before it was recycled.
        fileHolder.itemView.setOnClickListener(v -> open(file));
        fileHolder.itemView.setOnLongClickListener(v -> {
            showActions(v, file);
            // Returning true consumes the long press, so no click, and therefore no open, follows
            // it.
            return true;
        });
    }

    private void showActions(View anchor, ZFileBean file) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.file_actions, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.file_open) {
                open(file);
            } else if (id == R.id.file_share) {
                share(file);
            } else if (id == R.id.file_delete) {
                delete(file);
            }
            // Every item counts as handled, including ids that match none of the branches.
            return true;
        });
        menu.show();
    }

    private static String mimeOf(ZFileBean file) {
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.getFileSuffix().toLowerCase(Locale.ROOT));
        return mime == null ? "*/*" : mime;
    }

    private static Uri uriOf(Context context, ZFileBean file) {
        File f = new File(file.getFilePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // the app's FileProvider (manifest), the same authority BaseLargeFile opens files with
            return FileProvider.getUriForFile(context, context.getPackageName(), f);
        }
        return Uri.fromFile(f);
    }

    void open(ZFileBean file) {
        openFile(context, file);
    }

    /** Opens a file: videos in the app's player, the rest in another app. */
    public static void openFile(Context context, ZFileBean file) {
        // Static so that callers without an adapter can open a file; the branch taken depends only
        // on the MIME type from mimeOf.
        String mime = mimeOf(file);
        Intent intent;
        if (mime.startsWith("video/")) {
            // Videos go to ExoPlayVideoActivity by explicit intent, with the absolute path as an
            // extra, so no URI or permission grant is involved.
            intent = new Intent(context, ExoPlayVideoActivity.class).putExtra(EXTRA_VIDEO_PATH, file.getFilePath());
        } else {
            // Other types go to any app that handles ACTION_VIEW for this URI and type, and the
            // read grant lets that app open the content URI.
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(context, file), mime)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(context, intent);
    }

    void share(ZFileBean file) {
        // Sends the file as EXTRA_STREAM with a read grant, and the chooser is titled with the
        // file name.
        Intent send = new Intent(Intent.ACTION_SEND).setType(mimeOf(file))
                .putExtra(Intent.EXTRA_STREAM, uriOf(context, file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(send, file.getFileName()));
    }

    @SuppressWarnings("deprecation")
    void delete(ZFileBean file) {
        File f = new File(file.getFilePath());
        // If the file is still on disk and cannot be deleted, the method stops and leaves the list
        // and the media store untouched. A file that is already gone still goes through the
        // cleanup below.
        if (f.exists() && !f.delete()) {
            return;
        }
        try {
            // Removes the media store rows whose DATA path equals this file's path.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getFilePath()});
        } catch (RuntimeException e) {
            // the file is gone; the media store catches up on its own
        }
        // indexOf relies on ZFileBean equality; a file that is not in the list leaves the adapter
        // unchanged.
        int index = files.indexOf(file);
        if (index >= 0) {
            files.remove(index);
            // The list index plus offset() is the adapter position, so with a header, index 0 is
            // position 1.
            notifyItemRemoved(index + offset());
        }
    }

    private static void start(Context context, Intent intent) {
        // startActivity from a context that is not an Activity throws unless the intent asks for a
        // new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device opens this kind of file
        }
    }

    /**
     * Caches the row's three views, looked up once per inflated row rather than on each bind.
     */
    static class FileHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView info;

        FileHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.file_icon);
            name = itemView.findViewById(R.id.file_name);
            info = itemView.findViewById(R.id.file_info);
        }
    }
}
