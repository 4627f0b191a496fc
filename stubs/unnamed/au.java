// Stand-in for kotlin-reflect's member-descriptor side of ClassDescriptor as the obfuscated copy names it (au):
// source, visibility, modality.
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public interface au {
    w50 getSource();

    cd0 getVisibility();

    Modality getModality();
}
