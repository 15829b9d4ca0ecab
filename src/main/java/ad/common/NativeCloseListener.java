/*
 * When the jump view of a Csj native splash closes, reports a successful load result to the
 * callback of the runnable that started it.
 */
package ad.common;

import pro.dxys.fumiad.view.FumiJumpView;

public class NativeCloseListener implements FumiJumpView.OnCloseListener
{

    public final CsjNativeInteractionListener interactionListener;

    public NativeCloseListener(CsjNativeInteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onClose()
    {
        interactionListener.loadListener.runnable.callback.onLoadResult(true, "成功");
    }
}
