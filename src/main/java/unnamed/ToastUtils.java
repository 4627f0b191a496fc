package unnamed;

/** The toast helper under another name: {@link ToastHelper}. */
public class ToastUtils extends ToastHelper {
}
