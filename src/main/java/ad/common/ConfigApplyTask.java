package ad.common;

public class ConfigApplyTask implements Runnable
{
    public final FetchConfigTask outer;

    public ConfigApplyTask(FetchConfigTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        AdManager.initCsj(outer.listener);
        AdManager.initGdt(outer.application, outer.listener);
        outer.listener.onSuccess();
    }
}
