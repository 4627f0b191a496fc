// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo experience-URI content processor)
package unnamed;

import android.content.Context;

public class ExperienceUriHandler {
    private final Context context;

    public ExperienceUriHandler(Context context) {
        this.context = context;
    }
}
