// Stand-in for common.framework's AdLoadListener (not served).
package common.framework.modules.ad;

public interface AdLoadListener {
    void onAdLoaded(boolean loaded);
}
