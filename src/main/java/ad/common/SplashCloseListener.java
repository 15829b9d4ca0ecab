/*
 * Reports a successful load result when a jump view closes, either for a Gdt native splash or for
 * a SplashImageCallback's loader.
 */
package ad.common;

import pro.dxys.fumiad.view.FumiJumpView;

public class SplashCloseListener implements FumiJumpView.OnCloseListener
{

    public final GdtSplashAdListener splashListener;
    public final SplashImageCallback callback;

    public SplashCloseListener(GdtSplashAdListener splashListener)
    {
        this.splashListener = splashListener;
        this.callback = null;
    }

    public SplashCloseListener(SplashImageCallback callback)
    {
        this.splashListener = null;
        this.callback = callback;
    }

    @Override
    public void onClose()
    {
        // Each constructor sets exactly one source. The image callback is checked first; otherwise
        // the Gdt splash runnable's callback is used.
        if (callback != null)
        {
            callback.loader.listener.onLoadResult(true, "成功");
            return;
        }
        splashListener.runnable.callback.onLoadResult(true, "成功");
    }
}
