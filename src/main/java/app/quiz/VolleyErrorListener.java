package app.quiz;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velrilor.trustmoneye.Splash;

public class VolleyErrorListener implements Response.ErrorListener {

    public VolleyErrorListener(Splash splash) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
