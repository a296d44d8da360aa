/*
 * Runs onExecute for a data item on the AndroidAnnotations background executor. The data's id
 * becomes the task id and its serialId picks a serial queue, so tasks that share a serialId run
 * one after another, with no delay.
 */
package cradle.android.io.cradle.ui.base;

import org.androidannotations.api.BackgroundExecutor;

public abstract class BaseInteractor<T extends BaseInteractor.Data> {

    public final void execute(final T data) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task(data.id, 0L, data.serialId) {
            @Override
            public void execute() {
                BaseInteractor.this.run(data);
            }
        });
    }

    private void run(T data) {
        try {
            onExecute(data);
        } catch (Exception ex) {
            // Exceptions from onExecute end here and are neither rethrown nor logged.
            ex.toString();
        }
    }

    protected abstract void onExecute(final T data);


    public static class Data {
        public String id;
        public String serialId;

        public Data(String id, String serialId) {
            this.id = id;
            this.serialId = serialId;
        }
    }
}
