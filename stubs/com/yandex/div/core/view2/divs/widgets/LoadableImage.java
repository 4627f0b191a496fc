// Stand-in for Yandex DivKit's LoadableImage (not served): a type only.
package com.yandex.div.core.view2.divs.widgets;

public interface LoadableImage {
}
