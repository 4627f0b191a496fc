package unnamed;

import butterknife.Unbinder;

public final class EmptyUnbinder {
    // Loading this class touches Unbinder so that it gets initialized.
    static {
        Unbinder unbinder = Unbinder.EMPTY;
    }

    public static void init() {
    }
}
