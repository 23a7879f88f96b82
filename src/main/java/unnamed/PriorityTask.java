/*
 * FutureTask that runs a PriorityJob with a null result and orders itself against other tasks by
 * the job's priority, then by its sequence.
 */
package unnamed;

import com.vallenix.taskqueue.core.Priority;

import java.util.concurrent.FutureTask;

public class PriorityTask extends FutureTask<PriorityJob>
        implements Comparable<PriorityTask> {
    public PriorityTask(PriorityJob job) {
        super(job, null);
        this.job = job;
    }

    @Override
    public int compareTo(PriorityTask other) {
        // same priority: ordered by sequence; otherwise higher priority first
        Priority priority = this.job.priority;
        Priority otherPriority = other.job.priority;
        // A larger ordinal sorts first: ordinals 2 and 0 give 0 - 2 = -2. Equal priorities put the
        // lower sequence first.
        return priority == otherPriority ?
                this.job.sequence - other.job.sequence : otherPriority.ordinal() - priority.ordinal();
    }

    public final PriorityJob job;
}
