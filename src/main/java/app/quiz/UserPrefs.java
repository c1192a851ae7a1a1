/*
 * Wraps the private QuizApp SharedPreferences file with typed getters and counters for email,
 * country, hash, answers, scratch and spin counts. Every call fetches the preferences again from
 * the stored Context, so separate instances see the same data. Each add method reads the current
 * value, adds its argument and commits synchronously, so a negative argument subtracts.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public Context context;

    public UserPrefs(Context context) {
        this.context = context;
    }

    public String getEmail(){
        return getPrefs().getString("email","not found");
    }

    public final SharedPreferences.Editor prefsEditor(){
        return getPrefs().edit();
    }
    public void addRightAns(int ans){
        int rt_a=getRightAns()+ans;
        prefsEditor().putInt("rightans",rt_a).commit();
    }

    public void addRightAnswer(int rig){
        int an=getPrefs().getInt("rightanswer",0)+rig;
        prefsEditor().putInt("rightanswer",an).commit();
    }

    public String getCountry(){
        return getPrefs().getString("country","BD");
    }

    public String getHash(){
        return getPrefs().getString("hash","no");
    }

    public int getRightAns(){
        return getPrefs().getInt("rightans",0);
    }

    public String getAnswer(){
        return getPrefs().getString("anser","a");
    }

    public int getScart(){
        // The scratch count defaults to 1, not 0, when nothing is stored, so the first addScart(1)
        // stores 2.
        return getPrefs().getInt("scart",1);
    }
    
    public final SharedPreferences getPrefs(){
        return context.getSharedPreferences("QuizApp",Context.MODE_PRIVATE);
    }

    public String getVisitRate(){
        return getPrefs().getString("visitrate","0.10");
    }

    public void setTask1(boolean tk1){
        prefsEditor().putBoolean("task1",tk1).commit();
    }


    public void addSaveAds(int vis_ad){
        // saveads4s also starts from 1, so the first call with 1 stores 2.
        int vi_a=getPrefs().getInt("saveads4s",1)+vis_ad;
        prefsEditor().putInt("saveads4s",vi_a).commit();
    }

    public int getSpinCount(){
        return getPrefs().getInt("spinnong",0);
    }

    public String getSpinWine(){
        return getPrefs().getString("spinwine","00");
    }
    public void addScart(int ans){
        int rt_a=getScart()+ans;
        prefsEditor().putInt("scart",rt_a).commit();
    }

    public void addWrongAnswer(int rig){
        int an=getPrefs().getInt("wronganswer",0)+rig;
        prefsEditor().putInt("wronganswer",an).commit();
    }

    public void addSpinCount(int pl){
        int sp_c=getSpinCount()+pl;
        prefsEditor().putInt("spinnong",sp_c).commit();
    }
}
