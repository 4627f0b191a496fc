package unnamed;

/** The size formatter under another name: {@link FileSizeFormatter}. */
public class FormatUtil extends FileSizeFormatter {
}
