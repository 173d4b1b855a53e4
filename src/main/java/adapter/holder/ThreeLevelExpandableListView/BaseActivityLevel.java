package adapter.holder.ThreeLevelExpandableListView;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shared base for screens that show one spinner dialog, which is created on first use and reused
 * after that.
 */
public abstract  class BaseActivityLevel extends Activity {
	private ProgressDialog progressDialog;

	// loading Dialog
	protected void showProgressDialog(CharSequence message) {
		showProgressDialog(null, message, false);
	}

	protected void showProgressDialog(CharSequence title,
			CharSequence message, boolean cancelable) {
		// The dialog is built only once, so later calls just replace the title, message and
		// cancelable flag on the same instance.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	/**
	 * Does nothing if no dialog has been shown yet.
	 */
	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
