package unnamed;

import com.vallenix.android.zhaojiao.common.mission.bean.TaskProgressBean;

/** Tells the task centre that the user did one of its tasks (by task code), off the main thread. */
public final class TaskReporter {

    private TaskReporter() {
    }

    public static void report(int taskCode) {
        TaskProgressBean progress = new TaskProgressBean();
        progress.taskCode = taskCode;
        QrCodeApi.getInstance().reportProgress(progress)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(rsp -> { }, error -> Logger.error("task", "report " + taskCode + " failed", error));
    }
}
