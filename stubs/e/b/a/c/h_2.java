package e.b.a.c;

/** Stand-in for a second obfuscated SizeUtils name: delegates to d.a.a.d.h_2. */
public class h_2 {

    public static int a(float dp) {
        return d.a.a.d.h_2.a(dp);
    }
}
