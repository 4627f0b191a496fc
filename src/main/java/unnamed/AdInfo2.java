package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds an optional key, value and id taken from its {@link Builder}. */
public final class AdInfo2 {

  @Nullable private final String key;
  @Nullable private final String value;
  @Nullable private final String id;

  private AdInfo2(@NonNull Builder builder) {
    this.id = builder.id;
    this.key = builder.key;
    this.value = builder.value;
  }

  /** Returns the key, or {@code null} if none was set. */
  @Nullable
  public String getKey() {
    return key;
  }

  /** Returns the value, or {@code null} if none was set. */
  @Nullable
  public String getValue() {
    return value;
  }

  /** Returns the id, or {@code null} if none was set. */
  @Nullable
  public String getId() {
    return id;
  }

  /** Builder for {@link AdInfo2}. */
  public static final class Builder {

    @Nullable private String key;
    @Nullable private String value;
    @Nullable private String id;

    /** Returns an immutable {@link AdInfo2} object with this {@link Builder}'s attributes. */
    @NonNull
    public AdInfo2 build() {
      return new AdInfo2(this);
    }
  }
}
