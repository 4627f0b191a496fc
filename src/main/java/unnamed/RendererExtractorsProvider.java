package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * 提取器工厂实现
 */
public final class RendererExtractorsProvider implements com.yandex.mobile.ads.impl.vu {

    @Override
    public final com.yandex.mobile.ads.impl.ru[] a() {
        return ExtractorSets.createDefaultExtractors();
    }

    @Override
    public com.yandex.mobile.ads.impl.ru[] a(Uri uri, Map map) {
        return ExtractorSets.createExtractors(this, uri, map);
    }
}
