/*
 * Binds a list of NewsItem objects into RecyclerView rows. onCreateViewHolder inflates the row
 * layout and caches its five views in a NewsViewHolder, and onBindViewHolder fills them from the
 * item at the bound position. The image is loaded by Picasso from the item's url. Tapping a title
 * hands the position to NewsClickListener for the description screen. The list is held by
 * reference, so changes to it need the adapter's notify calls.
 */
package app.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velrilor.trustmoneye.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NewsItem> newslist;

    public NewsAdapter(List<NewsItem> postList, Context context) {
        this.newslist = postList;
    }

    @Override
    public int getItemCount() {
        return this.newslist.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        // The cast holds because onCreateViewHolder only ever returns a NewsViewHolder.
        NewsViewHolder pvh = (NewsViewHolder) hold;
        NewsItem ni = newslist.get(position);

        // Load the news image into the item
        Picasso.get().load(ni.url).into(pvh.image);
        pvh.title.setText(ni.title);
        pvh.description.setText(ni.description);
        pvh.author_name.setText(ni.autor_name);
        pvh.date_time.setText(ni.date_time);
        // A new listener is set on every bind, so a recycled row always reports its current
        // position, not the one it was first bound to.
        pvh.title.setOnClickListener(new NewsClickListener(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_live_news, parent, false);
        NewsViewHolder pvh = new NewsViewHolder(v);
        return pvh;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView author_name;
        public TextView date_time;
        public ImageView image;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleid);
            description = itemView.findViewById(R.id.description);
            author_name = itemView.findViewById(R.id.authorid);
            date_time = itemView.findViewById(R.id.dateid);
            image = itemView.findViewById(R.id.urlimageid);
        }
    }
}
