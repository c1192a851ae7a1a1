/*
 * Shows payment records in a RecyclerView. Each row displays the coin amount, payment method,
 * approval text and date from a PaymentRecord. The adapter keeps the Context because
 * ShowWinListener reads it to show a toast when a row's coin text is tapped.
 */
package app.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilor.trustmoneye.R;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PaymentRecord> paymentArray;
    public Context context;

    public PaymentAdapter(List<PaymentRecord> paymentList, Context context) {
        this.paymentArray = paymentList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.paymentArray.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PaymentViewHolder instances.
        PaymentViewHolder pvh = (PaymentViewHolder) holder;
        PaymentRecord rd = this.paymentArray.get(position);
       
        pvh.coinid.setText(rd.getCoin());
        pvh.paymentmethod.setText(rd.paymentMethod);
        pvh.approve.setText(rd.approv);
        pvh.date.setText(rd.date);
        // The listener captures the record itself rather than the position, so the toast shows the
        // coin for the record bound at this moment.
        pvh.coinid.setOnClickListener(new ShowWinListener(this,rd));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_layout,parent,false);
        PaymentViewHolder pvh=new PaymentViewHolder(v);
        return pvh;
    }
    public class PaymentViewHolder extends RecyclerView.ViewHolder{
        public TextView coinid;
        public TextView approve;
        public TextView paymentmethod;
        public TextView date;
        public PaymentViewHolder(View itemView) {
            super(itemView);
            coinid=itemView.findViewById(R.id.coinid);
            paymentmethod=itemView.findViewById(R.id.paymentmethodid);
            approve=itemView.findViewById(R.id.approveid);
            date=itemView.findViewById(R.id.dateid);
        }
    }
}
