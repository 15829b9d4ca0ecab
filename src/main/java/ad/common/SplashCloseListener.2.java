package ad.common;

import pro.dxys.fumiad.view.FumiJumpView;

public class SplashCloseListener implements FumiJumpView.OnCloseListener {
    public final SplashImageCallback callback;

    public SplashCloseListener(SplashImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClose() {
        callback.loader.listener.onLoadResult(true, "成功");
    }
}
