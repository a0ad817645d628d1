/*
 * Connectivity checks and one static progress dialog. Any instance can show the dialog, and the
 * static dismissProgress closes it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.jaltano.yevadu.R;

/**
 * Connectivity checks, and the progress dialog that one screen shows while the playlist loads.
 */
public class NetworkUtil
{
	/**
	 * Holds only the most recently shown dialog, since each showMessage overwrites it.
	 */
	static ProgressDialog progressDialog;
	final Activity activity;

	public NetworkUtil(Activity activity)
	{
		this.activity = activity;
	}

	public void showMessage(String message, boolean cancelable)
	{
		// Null title and indeterminate progress; whether the dialog can be cancelled follows the
		// argument.
		progressDialog = ProgressDialog.show(this.activity, null, message, true, cancelable);
	}

	public static void dismissProgress()
	{
		// Does nothing when no dialog has been shown yet.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public static boolean isOnline(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// With no active network, the info is null and the check gives false; AppTest uses that
		// case for the offline toast.
		return info != null && info.isConnected();
	}

	public static void showConnectionError(Activity activity)
	{
		Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show();
	}
}
