package unnamed;

import android.net.Uri;

import java.util.Map;

public final class TrackRendererProvider implements com.yandex.mobile.ads.impl.vu {

    @Override
    public final com.yandex.mobile.ads.impl.ru[] a() {
        return com.yandex.mobile.ads.impl.i9.l1ili1l1il1il1il1i();
    }

    @Override
    public com.yandex.mobile.ads.impl.ru[] a(Uri uri, Map map) {
        return RendererHelper.createRenderers(this, uri, map);
    }

}
