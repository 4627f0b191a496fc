// Stand-in for kotlin-reflect's ClassifierDescriptorWithTypeParameters as the obfuscated copy names it (qt).
package unnamed;

import java.util.List;

public interface qt {
    jj4 getTypeConstructor();

    List<oz4> getDeclaredTypeParameters();
}
