/*
 * Callback pair for a load: success or an error message.
 */
package ad.common;

public interface AdLoadListener {
    void onSuccess();

    void onError(String msg);
}
