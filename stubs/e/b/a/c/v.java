package e.b.a.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import d.a.a.d.f0;

/** Stand-in for the obfuscated ResourceUtils of a utility library: reads an asset as UTF-8 text. */
public class v {

    public static String a(String assetName) {
        try (InputStream in = f0.a().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
