/*
 * Positive-button handler of the exit prompt: it sets result code 999 on the save activity,
 * finishes it, and then shows the ad only when an ad manager exists and reports that it is loaded.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.zalmera.photoenhancer.view.SaveActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final SaveActivity.ContextHolder presenter;

    public ExitConfirmListener(SaveActivity.ContextHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.saveActivity.setResult(999);
        presenter.saveActivity.finish();
        if(presenter.saveActivity.adManager != null && presenter.saveActivity.adManager.isLoaded()) {
            presenter.saveActivity.adManager.show();
        }
    }

}
