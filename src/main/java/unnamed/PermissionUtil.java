package unnamed;

import android.content.Context;

/** Permission checks by name; storage is StoragePermissionHelper's. */
public class PermissionUtil {

    public static boolean hasStoragePermission(Context context) {
        return StoragePermissionHelper.hasStoragePermission(context);
    }
}
