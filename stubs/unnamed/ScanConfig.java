/*
 * Stand-in for the Trustlook cloud-scan SDK's scan client, which the app names unnamed.ScanConfig (the SDK is not
 * served by any registry here). Instead of asking the cloud it scans on the device: setCallback starts a scan, on
 * its own thread, of the installed packages against a list it reads from the app's files,
 * files/scan/risk_list.txt: one listed app a line, "package.name" or "package.name virus name"; lines starting
 * with # are left out; no file, nothing listed. A listed app scores 10, any other 0. Region and timeouts are kept
 * for the cloud and not used here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanConfig {
    private final Context context;

    private ScanConfig(Builder builder) {
        this.context = builder.context;
    }

    public void setCallback(final ScanCallback callback) {
        new Thread(() -> scan(callback), "local-scan").start();
    }

    private void scan(ScanCallback callback) {
        try {
            Map<String, String> listed = readList(new File(new File(context.getFilesDir(), "scan"), "risk_list.txt"));
            callback.onScanStart();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            List<AppInfo> result = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo pi = packages.get(i);
                String name = pi.applicationInfo != null ? String.valueOf(pm.getApplicationLabel(pi.applicationInfo)) : pi.packageName;
                String virus = listed.get(pi.packageName);
                AppInfo app = new AppInfo(pi.packageName, name, virus != null ? 10 : 0, virus);
                result.add(app);
                callback.onProgress(i + 1, packages.size(), app);
            }
            callback.onScanComplete(result);
        } catch (IOException | RuntimeException e) {
            callback.onError(1, e.getMessage());
        }
    }

    private static Map<String, String> readList(File file) throws IOException {
        Map<String, String> listed = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+", 2);
                listed.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        } catch (FileNotFoundException e) {
            // no list: nothing is listed
        }
        return listed;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder region(Region region) {
            return this;
        }

        public Builder connectTimeout(int millis) {
            return this;
        }

        public Builder readTimeout(int millis) {
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
