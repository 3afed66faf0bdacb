package www.arkoss27.indicemasacorporal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * The launcher activity: two tabs over a container, the body mass index screen first and the
 * ideal weight screen second; selecting a tab puts its fragment in the container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contenedor, tab.getPosition() == 0 ? new IndiceMasaCorporal() : new PesoIdeal())
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is selected, which shows the body mass index screen.
        tabs.addTab(tabs.newTab().setText(R.string.app_name));
        tabs.addTab(tabs.newTab().setText(R.string.area2));
    }
}
