/*
 * Declares the load, cancel and resume operations that every concrete ad adapter must implement on
 * top of AdAdapterBase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public abstract class AbstractAdAdapter extends AdAdapterBase {
    public abstract void load(@NonNull Context context, @NonNull final AdLoadRequest adLoadRequest, @NonNull Map<String, Object> adConfigMap, @NonNull Map<String, String> requestMetadataMap);

    public abstract void cancel();

    public abstract void resume(@NonNull Activity activity);

}
