package unnamed;

/** The app's logger under another name: {@link AdLog}. */
public class Logger4 extends AdLog {
}
