/*
 * Subclass of m whose constructor passes fixed name, placement label, version strings, author,
 * null URI and URL and type 1 to super, then creates one ExperienceUriHandler per instance. h
 * passes that handler to l under the key "experience/uri-v1". i passes NativeAd, NativeAdAdapter
 * and an eligibility checker to j, then returns true.
 */
package unnamed;

import android.content.Context;

import com.yahoo.ads.m;

import java.net.URI;
import java.net.URL;

public class NativePlacementAdapter extends m {

    private static final com.yahoo.ads.k logger = com.yahoo.ads.k.e(NativePlacementAdapter.class);
    private static final String ADAPTER_NAME = "com.yahoo.ads.nativeplacement";
    private static final String ADAPTER_VERSION = "1.2.1";
    private static final String ADAPTER_AUTHOR = "Yahoo";
    private static final String ADAPTER_PLACEMENT_NAME = "Native Placement";
    private static final URL defaultUrl = null;
    private static final URI defaultUri = null;
    private static final int ADAPTER_TYPE = 1;

    private ExperienceUriHandler experienceProcessor;

    public NativePlacementAdapter(final Context context) {
        super(context,
                ADAPTER_NAME,
                ADAPTER_PLACEMENT_NAME,
                ADAPTER_VERSION,
                "1.2.1-ea80de4",
                ADAPTER_AUTHOR,
                defaultUri,
                defaultUrl,
                ADAPTER_TYPE);
        // Assigned only after super returns, so the field is still null while the superclass
        // constructor runs.
        experienceProcessor = new ExperienceUriHandler(context);
    }

    @Override
    protected void h() {
        l("experience/uri-v1", experienceProcessor);
    }

    @Override
    protected boolean i() {
        j(NativeAd.class, NativeAdAdapter.class, new EligibilityChecker() {
            @Override
            public boolean isEligible(final EligibilityParameters eligibilityParameters) {
                // Eligibility is decided entirely by NativeEligibility.check; the anonymous
                // checker keeps no state of its own.
                return NativeEligibility.check(eligibilityParameters);
            }
        });
        return true;
    }
}
