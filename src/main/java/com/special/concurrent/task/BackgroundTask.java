package com.special.concurrent.task;

import android.os.AsyncTask;

/**
 * Work run off the main thread, its result handed back on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
