package unnamed;

/** The preference singleton under the name some screens use: {@link SettingsHolder}. */
public class SettingsStore extends SettingsHolder {
    private SettingsStore() {
        super(getContext());
    }
}
