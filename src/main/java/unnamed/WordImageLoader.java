/*
 * Image loader that shows, as the placeholder, the drawable resolveResource picks from the host's
 * word resource and R.drawable.s. Real URL loads go to the shared image loader's display.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.file.pitch.R;
import com.file.pitch.content.AppContainer;

public class WordImageLoader extends ImageLoaderBase {
    @Override
    public void loadPlaceholder(String url, ImageView imageView) {
        imageView.setImageResource(resolveResource(AppContainer.getResourceHost().getResources().getWordRes(), R.drawable.s));
    }

    @Override
    public void loadImage(String url, View view) {
        AppContainer.getComponents().getImageLoader().display(url, view);
    }
}
