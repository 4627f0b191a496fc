package unnamed;

/** The preference singleton under the name some screens use: {@link SettingsHolder}. */
public class PreferenceStore extends SettingsHolder {
    private PreferenceStore() {
        super(getContext());
    }
}
