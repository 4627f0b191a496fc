/*
 * A single-method callback that FileScanner.scan posts its sorted file list to, on the main
 * thread.
 */
package unnamed;

import com.file.pitch.content.ZFileBean;

import java.util.List;

/** Receives FileScanner's result on the main thread. */
public interface FileListCallback {
    void onFilesLoaded(List<ZFileBean> files);
}
