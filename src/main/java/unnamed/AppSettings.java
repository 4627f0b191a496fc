package unnamed;

/** The settings that a SettingsProvider hands out. */
public interface AppSettings {
}
