package unnamed;

/** Set on the app manager's list: with one set, a tap on a row toggles its check box. */
public interface AppClickListener {
}
