package app.quiz;

import com.velrilor.trustmoneye.Splash;

public class VolleyErrorListener implements d.b.b.q.a_2 {

    public VolleyErrorListener(Splash splash) {
    }

    @Override
    public void a(d.b.b.u error) {
        error.printStackTrace();
    }
}
