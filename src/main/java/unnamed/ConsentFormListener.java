package unnamed;

import androidx.annotation.RecentlyNonNull;

/** Used to provide feedback for successful loading of a consent form. */
public interface ConsentFormListener {

    /** Invoked when a consent form has been loaded successfully. */
    void onConsentFormLoadSuccess(@RecentlyNonNull final ConsentForm consentForm);
}
