// Stand-in for common.framework's AssetUtils (not served): reads an asset as text.
package common.framework.modules.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

public final class AssetUtils {
    /**
     * @return the asset's text, or null when it cannot be read
     */
    public static String readText(Context ctx, String name) {
        try (InputStream in = ctx.getAssets().open(name)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return null;
        }
    }
}
