/*
 * Binds a list of ListAppBean entries into RecyclerView rows that show each app's icon, name,
 * formatted update date and size. onCreateViewHolder inflates the caller-supplied layout,
 * AppViewHolder looks up the row views, and onBindViewHolder fills them for each position. Each
 * row's menu button opens a popup whose items launch, uninstall or open details for that package.
 * Each action builds an Intent from the package name, starts it through startActivitySafely, and
 * catches any exception so a failed start only prints a stack trace.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.file.pitch.R;
import com.file.pitch.uinew.bean.ListAppBean;
import com.safedk.android.utils.Logger;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private Context context;     //上下文对象
    private int layoutId;
    /**
     * Holds the caller's list by reference, so getItemCount and onBindViewHolder read its current
     * contents and the adapter must be notified after the caller changes it.
     */
    private List<ListAppBean> apps;  //需要操作的数据数组


    //构造方法，在 new AppListAdapter() 的时候调用
    public AppListAdapter(Context context,int layoutId, List<ListAppBean> apps) {
        this.context = context;
        this.layoutId = layoutId;
        this.apps = apps;
    }

    @Override
    @NonNull//不允许为空，@NonNull注解可以作用在方法、字段、参数上。
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //获取子布局视图，不附加到父布局
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AppViewHolder(itemView);//返回viewHolder实例并做保存控件等操作

    }

    /**
     * Refers only to the most recently shown popup, because showPopupMenu replaces it on every
     * click.
     */
    private PopupMenu popupMenu = null;
    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, @SuppressLint("RecyclerView") int position) {

        //对viewHolder控件赋值
        final ListAppBean app = apps.get(position);
        // 加载应用图标
        com.bumptech.glide.Glide.with(context)
                .load(app.getIcon()) // 直接加载Drawable
                .apply(new RequestOptions()
                        .placeholder(R.drawable.k) // 默认占位图
                        .error(R.drawable.k)         // 错误占位图
                )
                .into(holder.iconView);

        holder.nameView.setText(app.getAppName());
        holder.dateView.setText(DateFormatUtil.formatDate(app.getLastUpdateTime()));
        holder.sizeView.setText(app.getPackageSize());

        // 设置菜单点击事件
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(holder.menuButton, app);
            }
        });
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return apps.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView versionView;
        TextView sizeView;
        TextView dateView;
        ImageButton menuButton;
        RelativeLayout itemLayout;
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        View divider; // 分隔线
        public AppViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.l1ili1l1il1il1il1i);
            itemLayout  = view.findViewById(R.id.u);
            menuButton  = view.findViewById(R.id.v);
            nameView = view.findViewById(R.id.f0);
            dateView = view.findViewById(R.id.i0);
            versionView = view.findViewById(R.id.d0);
            sizeView = view.findViewById(R.id.g0);
            // 获取左侧和右侧布局
            leftLayout = view.findViewById(R.id.e0);
            rightLayout = view.findViewById(R.id.c0);
            divider = view.findViewById(R.id.l);
        }
    }

    private void showPopupMenu(View view, ListAppBean appBean) {
        // A new PopupMenu is built on each click and anchored to the tapped button, so its menu is
        // inflated fresh and tied to this row's bean.
        popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.l1ili1l1il1il1il1i, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                int id = item.getItemId();

                // Items are matched by id and any other id does nothing; returning false leaves
                // the click unconsumed by this listener.
                if (id == R.id.R) {
                    // 启动应用
                    launchApp(appBean.getPackageName());
                } else if (id == R.id.T) {
                    // 卸载应用
                    uninstallApp(appBean.getPackageName());
                } else if (id == R.id.O) {
                    openAppDetails(appBean.getPackageName());
                }
                return false;
            }
        });
        popupMenu.show();
    }


    /**
     * Appends the package name to a decoded prefix to form the data URI, then starts an Intent
     * with a decoded action; any exception from parsing or starting is caught and printed.
     */
    public void uninstallApp(String packageName) {
        try {
            Uri packageUri = Uri.parse(StringDecoder.decodeString("", "").concat(packageName));
            Intent uninstallIntent = new Intent(StringDecoder.decodeString("", ""));
            uninstallIntent.setData(packageUri);
            startActivitySafely(context, uninstallIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchApp(@NonNull String packageName) {
        try {
            // The package manager returns null when the package has no launchable entry, and in
            // that case nothing is started and no error is shown.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                startActivitySafely(context, launchIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAppDetails(String packageName) {
        try {
            Intent intent = new Intent(StringDecoder.decodeString("", ""));
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the stored context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(StringDecoder.decodeString("", "") + packageName));
            startActivitySafely(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the call and skips a null intent. A non-null intent goes straight to
     * Context.startActivity, so a missing target still throws, which is why each caller wraps the
     * call in try/catch.
     */
    public static void startActivitySafely(@NonNull Context context, @Nullable Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
