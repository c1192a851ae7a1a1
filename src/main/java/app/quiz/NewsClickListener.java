/*
 * Opens News_description for a tapped title after committing the row position under the postno key
 * in the QuizApp preferences. commit writes synchronously, so the value is in place before the
 * next screen starts.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrilor.trustmoneye.News_description;

public class NewsClickListener implements View.OnClickListener {
    public final int position;

    public NewsClickListener(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        UserPrefs prefs = new UserPrefs(context);
        // Remember which post was tapped for the description screen
        prefs.prefsEditor().putInt("postno", this.position).commit();
        context.startActivity(new Intent(context, News_description.class));
    }
}
