/*
 * Downloads a script from a fixed remote address on a background task and hands the text to a
 * callback. Any error or an empty body reports failure, and either callback runs on the background
 * thread.
 */
package unnamed;

import com.tradplus.ads.base.common.TPTaskManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class OmSdkScriptLoader {

    private static final String OMSDK_JS_URL = "https://s3-us-west-2.amazonaws.com/updated-omsdk-files/compliance-js/omid-validation-verification-script-v1-TRADPLUS-08072023.js";
    public interface LoadCallback {
        void onSuccess(String body);

        void onFailed();
    }

    public void load(LoadCallback cb) {
        loadScript(OMSDK_JS_URL, cb);
    }

    /**
     * Lines are joined with a newline after each, so a non-empty body always ends with one; the
     * reader uses the platform default charset.
     */
    private void loadScript(final String url, final LoadCallback callback) {
        TPTaskManager.getInstance().runNormalTask(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = new URL(url).openStream();
                    String inputLine;
                    StringBuilder sb = new StringBuilder();
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
                        while ((inputLine = br.readLine()) != null) {
                            sb.append(inputLine + "\n");
                        }
                    }


                    // A reachable but empty response counts as a failure, not a success with an
                    // empty body.
                    if (sb.length() == 0) {
                        if(callback != null){
                            callback.onFailed();
                        }
                        return;
                    }

                    if (callback != null) {
                        String body = sb.toString();
                        new StringBuilder().append("body = ").append(body);
                        callback.onSuccess(body);
                    }
                } catch (Throwable t) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });
    }

}
