package ad.common;

import pro.dxys.fumiad.view.FumiJumpView;

public class SplashCloseListener implements FumiJumpView.OnCloseListener
{

    public final GdtSplashAdListener outer;

    public SplashCloseListener(GdtSplashAdListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClose()
    {
        outer.runnable.callback.onLoadResult(true, "成功");
    }
}
