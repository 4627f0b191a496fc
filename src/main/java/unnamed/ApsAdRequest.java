/*
 * Extends the DTB ad request so that it also carries an APS ad format and slot id, and keeps the
 * request's ad sizes in line with that format. The constructor copies the base request for the
 * slot. It then goes through setAdFormat, which stores the format and calls updateSizes.
 * updateSizes uses calculated width and height for the banner-like formats, an interstitial size
 * for interstitial and rewarded video, and a fixed 320x480 video size for instream video.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;

public class ApsAdRequest extends DTBAdRequest {

    private ApsAdFormat adFormat;

    private String slotId;


    ApsAdRequest(DTBAdRequest adRequest, String slotId, ApsAdFormat apsAdFormat) {
        super(adRequest, slotId);
        // The slot id must be stored before setAdFormat runs, because updateSizes reads it to
        // build every size.
        this.slotId = slotId;
        this.setAdFormat(apsAdFormat);
    }

    private void updateSizes() {
        int width = AdSizeCalculator.getWidth(this.adFormat);
        int height = AdSizeCalculator.getHeight(this.adFormat);
        // A format not listed here leaves whatever sizes were set before unchanged.
        switch (this.adFormat) {
            case BANNER:
            case MREC:
            case LEADERBOARD:
            case BANNER_SMART: {
                this.setSizes(new DTBAdSize(width, height, this.slotId));
                break;
            }
            case INTERSTITIAL:
            case REWARDED_VIDEO: {
                this.setSizes(new DTBAdSize.DTBInterstitialAdSize(this.slotId));
                break;
            }
            case INSTREAM_VIDEO: {
                this.setSizes(new DTBAdSize.DTBVideo(320, 480, this.slotId));
                break;
            }

        }
    }

    public void setAdFormat(ApsAdFormat apsAdFormat) {
        ApsPreconditions.checkNotNull(apsAdFormat);
        try {
            this.adFormat = apsAdFormat; // Set the input value to adFormat
            updateSizes();
        } catch (RuntimeException re) {
            // If updateSizes throws, adFormat already holds the new format while the sizes keep
            // their old values, and the caller sees no exception.
            ApsLogger.log(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "API failure:ApsAdRequest - setApsAdFormat", re);
        }

    }


    private DTBAdCallback callback = new DTBAdCallback() {
        @Override
        public void onFailure(@NonNull AdError adError) {
        }

        @Override
        public void onSuccess(@NonNull DTBAdResponse adResponse) {
        }
    };
}
