/*
 * Click handler for a payment row's coin text. It shows a short toast of "You Got " followed by
 * the record's coin string, using the adapter's stored Context.
 */
package app.quiz;

import android.view.View;
import android.widget.Toast;

public class ShowWinListener implements View.OnClickListener {
    public final PaymentAdapter adapter;
    public final PaymentRecord record;

    public ShowWinListener(PaymentAdapter adapter, PaymentRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.adapter.context, "You Got " + this.record.getCoin(), Toast.LENGTH_SHORT).show();
    }
}
