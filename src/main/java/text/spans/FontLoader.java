package text.spans;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * <p>This class provides single static method to load assets from provided {@link AssetManager}.</p>
 */
public class FontLoader {

    /**
     * <p>Load font typeface from assets.</p>
     *
     * @param assetManager asset manager which provides access the assets directory
     * @param fontPath assetDirectory-relative path to the asset
     * @return new typeface instance
     */
    public static Typeface loadFromAssets(AssetManager assetManager, String fontPath) {
        // A path that does not resolve to a font asset makes createFromAsset throw instead of
        // returning null.
        return Typeface.createFromAsset(assetManager, fontPath);
    }
}
