/*
 * Glide model loader that accepts every model, casts it to a String, and serves it through a
 * ResourceFetcher. The cache key is an ObjectKey of that same string, so equal strings map to the
 * same cached result.
 */
package app.pkg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public final class StringLoaderFactory implements ModelLoader {
    @Override
    public final boolean handles(Object obj) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        String str = (String) model;
        return new ModelLoader.LoadData(new ObjectKey(str), new ResourceFetcher(0, str));
    }
}
