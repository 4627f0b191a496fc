/*
 * Supplies a single string on request, and implementations may return null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NullableStringProvider {

  @Nullable
  String getValue();
}
