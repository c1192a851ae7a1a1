package app.quiz;

import android.content.DialogInterface;

import com.velrilor.trustmoneye.Login_Activity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(Login_Activity.LoginDialogHandler handler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
