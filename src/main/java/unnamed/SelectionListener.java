package unnamed;

/** The app manager's name for its list's {@link AppClickListener}. */
public interface SelectionListener extends AppClickListener {
}
