/*
 * Fills a RecyclerView with UserRow entries, one row each showing a user's id, name, email and
 * coin total. onCreateViewHolder inflates the row layout and caches its four TextViews in
 * UserViewHolder. onBindViewHolder copies the row's strings into them by position. The caller's
 * list is used by reference.
 */
package app.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilor.trustmoneye.R;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public List<UserRow> postList;
    public UserAdapter(List<UserRow> postList, Context context)
    {
        this.postList=postList;
    }
    @Override
    public int getItemCount() {
        return postList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only ever creates UserViewHolder instances.
        UserViewHolder ph=(UserViewHolder) holder;
        UserRow p_i=postList.get(position);

        ph.idtv.setText(p_i.userId);
        ph.nametv.setText(p_i.userName);
        ph.emailtv.setText(p_i.userEmail);
        // Every field is a String, so the CharSequence overload of setText is used. An int passed
        // here would instead be taken as a resource id.
        ph.coin.setText(p_i.userCoin);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View views= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_layout2,viewGroup,false);
        UserViewHolder vh=new UserViewHolder(views);
        return vh;
    }
    public class UserViewHolder extends RecyclerView.ViewHolder
    {
        public TextView idtv;
        public TextView nametv;
        public TextView emailtv;
        public TextView coin;
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            idtv=itemView.findViewById(R.id.idtextviewid);
            nametv=itemView.findViewById(R.id.nametextviewid);
            emailtv=itemView.findViewById(R.id.emailtextviewid);
            coin=itemView.findViewById(R.id.cointextid);
        }
    }
}
