package d.a.a.d;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for the obfuscated GsonUtils of a utility library: JSON through one shared Gson. */
public class l {

    static final Gson GSON = new Gson();

    public static <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String a(Object obj) {
        return GSON.toJson(obj);
    }
}
