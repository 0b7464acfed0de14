package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runnable that, under the worker's lock, either calls b() when h_2 is set or passes the stored
 * result to i.m(...).
 */
public class ConstraintCheckRunnable implements Runnable {
  public final ConstraintTrackingWorker worker;
  public final d.c.c.a.a.a result;

  public ConstraintCheckRunnable(ConstraintTrackingWorker worker, d.c.c.a.a.a result) {
    this.worker = worker;
    this.result = result;
  }

  @Override
  public void run() {
    // Reading h_2 and acting on it under the same lock keeps another thread from changing h_2 in
    // between.
    synchronized (worker.g) {
      if (worker.h_2) {
        worker.b();
      } else {
        worker.i.m(result);
      }
    }
  }
}
