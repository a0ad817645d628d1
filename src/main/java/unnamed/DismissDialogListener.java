/*
 * Exit-dialog No handler: it only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaltano.yevadu.PlayerAct;

/**
 * No in the exit dialog: closes the dialog and the music plays on.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener
{
	final PlayerAct activity;

	public DismissDialogListener(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
