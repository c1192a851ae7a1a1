/*
 * Lists QuizQuestion objects in a RecyclerView, one row per question showing its text, four
 * options and the correct answer. onCreateViewHolder inflates the row layout and looks up the six
 * TextViews once in QuizViewHolder. onBindViewHolder copies the strings of the question at the
 * bound position into those views. The adapter holds the caller's list directly, without a copy.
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

public class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<QuizQuestion> qustionList;
    public QuizAdapter(List<QuizQuestion> qustionList, Context context)
    {
        this.qustionList=qustionList;
    }
    @Override
    public int getItemCount() {
        return qustionList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates QuizViewHolder instances.
        QuizViewHolder ph=(QuizViewHolder) holder;
        QuizQuestion p_i=qustionList.get(position);

        // The shown text is question and que joined with no separator, e.g. question "Q1. " and
        // que "2+2?" display as "Q1. 2+2?".
        ph.question.setText(p_i.question+p_i.que);
        ph.optionI.setText(p_i.optionIn);
        ph.optionII.setText(p_i.optionIIn);
        ph.optionIII.setText(p_i.optionIIIn);
        ph.optionIV.setText(p_i.optionIVn);
        ph.currectAnswer.setText(p_i.currectAnswer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View views= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_layout3,viewGroup,false);
        QuizViewHolder vh=new QuizViewHolder(views);
        return vh;
    }
    public class QuizViewHolder extends RecyclerView.ViewHolder
    {
        public TextView question;
        public TextView optionI;
        public TextView optionII;
        public TextView optionIII;
        public TextView optionIV;
        public TextView currectAnswer;


        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);
            question=itemView.findViewById(R.id.questiontx);
            optionI=itemView.findViewById(R.id.oftiontva);
            optionII=itemView.findViewById(R.id.oftiontvb);
            optionIII=itemView.findViewById(R.id.oftiontvc);
            optionIV=itemView.findViewById(R.id.oftiontvd);
            currectAnswer=itemView.findViewById(R.id.currectanswertv);
        }
    }
}
