package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runnable that, under the worker's lock, either calls setFutureRetry() when mAreConstraintsUnmet
 * is set or passes the stored result to mFuture.setFuture(...).
 */
public class ConstraintCheckRunnable implements Runnable {
  public final ConstraintTrackingWorker worker;
  public final ListenableFuture<ListenableWorker.Result> result;

  public ConstraintCheckRunnable(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> result) {
    this.worker = worker;
    this.result = result;
  }

  @Override
  public void run() {
    // Reading mAreConstraintsUnmet and acting on it under the same lock keeps another thread from
    // changing it in between.
    synchronized (worker.mLock) {
      if (worker.mAreConstraintsUnmet) {
        worker.setFutureRetry();
      } else {
        worker.mFuture.setFuture(result);
      }
    }
  }
}
