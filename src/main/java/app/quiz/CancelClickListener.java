/*
 * Dialog button handler that cancels the clicked dialog and does nothing else.
 */
package app.quiz;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
