/*
 * Abstract callback for a font lookup: it either receives the Typeface with a flag for whether it
 * came from the memory cache, or receives an int failure reason.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontCallback {

    public abstract void onFontRetrieved(final Typeface typeface, boolean fromMemoryCache);

    public abstract void onFontRetrievalFailed(int reason);
}
