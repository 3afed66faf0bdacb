package www.arkoss27.indicemasacorporal;

import android.app.Application;

/** The app's Application: creates the one AppOpenManager when the app starts. */
public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
