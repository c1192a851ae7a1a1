/*
 * Handles the geo-IP JSON reply for Splash by committing its country_name value under the country
 * key, where UserPrefs.getCountry later finds it, falling back to BD. A reply without that field
 * is only logged.
 */
package app.quiz;

import com.android.volley.Response;
import com.velrilor.trustmoneye.Splash;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryResponseListener implements Response.Listener<JSONObject> {
    public final Splash splash;

    public CountryResponseListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            UserPrefs prefs = this.splash.userPrefs;
            String country = json.getString("country_name");
            prefs.prefsEditor().putString("country", country).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
