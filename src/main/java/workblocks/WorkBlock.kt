package workblocks

import kotlinx.coroutines.Job

/** The job a block runs in, kept by the worker that runs the block. */
interface WorkBlock {
    /**
     * getJob is nullable, so callers must handle a block that has no job.
     */
    fun setJob(job: Job)
    fun getJob(): Job?
}
