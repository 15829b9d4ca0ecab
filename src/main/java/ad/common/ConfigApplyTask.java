/*
 * Posted to the main handler by FetchConfigTask; it initialises the Csj SDK, then the Gdt SDK,
 * then calls the listener's onSuccess.
 */
package ad.common;

public class ConfigApplyTask implements Runnable
{
    public final FetchConfigTask fetchTask;

    public ConfigApplyTask(FetchConfigTask fetchTask)
    {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run()
    {
        AdManager.initCsj(fetchTask.listener);
        AdManager.initGdt(fetchTask.application, fetchTask.listener);
        fetchTask.listener.onSuccess();
    }
}
