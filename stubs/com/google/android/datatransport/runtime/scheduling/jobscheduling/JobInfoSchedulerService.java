package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for the data transport's job service: it takes no jobs of its own.
 */
public class JobInfoSchedulerService extends JobService {
    /**
     * Returns false, unlike the library service, which starts an upload and returns true.
     */
    @Override
    public boolean onStartJob(JobParameters parameters) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        return false;
    }
}
