package ad.common;

import pro.dxys.fumiad.view.FumiJumpView;

public class SplashCloseListener implements FumiJumpView.OnCloseListener
{

    public final GdtSplashAdListener outer;
    public final SplashImageCallback callback;

    public SplashCloseListener(GdtSplashAdListener outer)
    {
        this.outer = outer;
        this.callback = null;
    }

    public SplashCloseListener(SplashImageCallback callback)
    {
        this.outer = null;
        this.callback = callback;
    }

    @Override
    public void onClose()
    {
        if (callback != null)
        {
            callback.loader.listener.onLoadResult(true, "成功");
            return;
        }
        outer.runnable.callback.onLoadResult(true, "成功");
    }
}
