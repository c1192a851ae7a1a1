/*
 * Dialog button handler for the Withdrow flow. It cancels the clicked dialog, then calls finish on
 * the handler's outer object.
 */
package app.quiz;

import android.content.DialogInterface;

import com.velrilor.trustmoneye.Withdrow;

public class WithdrawBackListener implements DialogInterface.OnClickListener {
    public final Withdrow.WithdrawDialogHandler handler;

    public WithdrawBackListener(Withdrow.WithdrawDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.handler.outer.finish();
    }
}
