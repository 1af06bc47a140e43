// Stand-in for common.framework's AdCloseListener (not served).
package common.framework.modules.ad;

public interface AdCloseListener {
    void onAdClosed(boolean closed);
}
