package app.quiz;

import android.content.DialogInterface;

import com.velrilor.trustmoneye.Singup_Activity;

public class SignupCancelListener implements DialogInterface.OnClickListener {

    public SignupCancelListener(Singup_Activity.SignupDialogHandler handler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
