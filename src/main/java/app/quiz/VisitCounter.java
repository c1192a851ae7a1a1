/*
 * Keeps a visit total under the visite key in the same QuizApp preferences file that UserPrefs
 * uses. addVisits reads the total, defaulting to 0, adds its argument and commits synchronously.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;

public class VisitCounter {
    public Context context;

    public VisitCounter(Context context) {
        this.context = context;
    }

    public final SharedPreferences.Editor prefsEditor(){
        return getPrefs().edit();
    }
    public Integer getVisits(){
        return getPrefs().getInt("visite",0);
    }
    
    public final SharedPreferences getPrefs(){
        return context.getSharedPreferences("QuizApp",Context.MODE_PRIVATE);
    }

    public void addVisits(int visits){
        int vis=getVisits()+visits;
        prefsEditor().putInt("visite",vis).commit();

    }
}
