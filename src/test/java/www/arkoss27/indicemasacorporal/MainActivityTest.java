/*
 * Drives MainActivity under Robolectric through its views, as a user would, and checks what
 * appears: the fragment in the container, the result dialog's title and text, the fill-in toast
 * and the soft keyboard. Each test gets a fresh activity. The helpers look views up on the
 * activity, so after showTab they reach the fields of the newly shown fragment. tap and showTab
 * idle the main looper so that posted work finishes before the asserts.
 */
package www.arkoss27.indicemasacorporal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 5: the app started as its manifest says, driven by typing and tapping. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so each test
        // begins on a fully shown screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The fragment now filling the container, or null if there is none.
     */
    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contenedor);
    }

    private void showTab(int position) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(position).view.performClick();
        // The tab listener's commit() is asynchronous; idling runs it so screen() sees the new
        // fragment.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * No idle is needed here: the text changes at once and nothing is tapped.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String label(int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    /** Title and message of the dialog shown last, and checks that it is the only one. */
    private String dialog() {
        // Counts every dialog shown since the last reset, so two dialogs or none fail here.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return shown.getTitle() + "|" + shown.getMessage().toString().trim();
    }

    private String calculate(String weight, String height) {
        // Forgets dialogs from earlier calculations in the same test, so dialog()'s count of one
        // covers this tap alone.
        ShadowDialog.reset();
        type(R.id.espacioPeso, weight);
        type(R.id.espacioAltura, height);
        tap(R.id.calcular);
        return dialog();
    }

    /** Checks that the last tap showed exactly one toast, the fill-in one, and no dialog. */
    private void assertToastAndNoDialog() {
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.debesCompletar), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Reset so that the next call in the same test counts only its own toast.
        ShadowToast.reset();
    }

    @Test
    public void startsOnTheBodyMassIndexScreenAndSwitchesToIdealWeightAndBack() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(screen() instanceof IndiceMasaCorporal);
        showTab(1);
        assertTrue(screen() instanceof PesoIdeal);
        showTab(0);
        assertTrue(screen() instanceof IndiceMasaCorporal);
    }

    /** Focuses the weight field and opens the keyboard on it, as a tap on the field does. */
    private InputMethodManager openKeyboard() {
        View field = activity.findViewById(R.id.espacioPeso);
        field.requestFocus();
        // Records the field as the activity's current focus too, as a real tap leaves it.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        // The keyboard is known to be open before the calculation, so the later assertFalse shows
        // that the calculation closed it.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        return keyboard;
    }

    @Test
    public void bodyMassIndexClosesTheKeyboardAndShowsIndexBandAndSurface() {
        InputMethodManager keyboard = openKeyboard();
        // 70 / 1.75² = 22.857…, shown to two decimals as 22.86.
        assertEquals("Resultado|Índice de masa corporal: 22.86 kg/m²\nPeso normal\nSuperficie corporal: 1.84 m²",
                calculate("70", "175"));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void bodyMassIndexTitleExplainsIt() {
        tap(R.id.titulo);
        assertTrue(dialog().startsWith("Índice de Masa Corporal|El índice de masa corporal (IMC) relaciona"));
    }

    @Test
    public void poundsAndInchesGiveTheSameIndexAsKilogramsAndCentimetres() {
        tap(R.id.botonKg);
        tap(R.id.botonCm);
        // One tap on each toggle switches both units from kilograms and centimetres.
        assertEquals("lb in", label(R.id.botonKg) + " " + label(R.id.botonCm));
        // 154.3234 lb and 68.8977 in are 70 kg and 175 cm, so the text matches the metric case.
        assertTrue(calculate("154.3234", "68.8977").contains(": 22.86 kg/m²\nPeso normal\nSuperficie corporal: 1.84 m²"));
        // This toggles only the weight back to kilograms; the height stays in inches.
        tap(R.id.botonKg);
        assertEquals("Kg", label(R.id.botonKg));
        assertTrue(calculate("70", "68.8977").contains(": 22.86 kg/m²"));
    }

    @Test
    public void eachBandStartsAtItsLowerBound() {
        // At 100 cm the index equals the weight: 18.49 falls below the 18.5 bound, and 40 reaches
        // the top band.
        assertTrue(calculate("18.49", "100").contains("\nBajo peso\n"));
        assertTrue(calculate("18.5", "100").contains("\nPeso normal\n"));
        assertTrue(calculate("40", "100").contains("\nObesidad de grado III\n"));
    }

    @Test
    public void bodyMassIndexWithAnEmptyOrUnreadableFieldOnlyToasts() {
        // The weight field stays empty for this first tap.
        type(R.id.espacioAltura, "175");
        tap(R.id.calcular);
        assertToastAndNoDialog();
        type(R.id.espacioPeso, ".");
        tap(R.id.calcular);
        assertToastAndNoDialog();
    }

    @Test
    public void idealWeightForAManClosesTheKeyboardAndShowsIdealAndAdjustedWeight() {
        showTab(1);
        tap(R.id.masculino);
        InputMethodManager keyboard = openKeyboard();
        // The expected figures satisfy adjusted = ideal + 0.4 × (80 − ideal): 65.94 + 0.4 × 14.06
        // = 71.56.
        assertEquals("Resultado|Peso ideal: 65.94 Kg\nPeso ajustado: 71.56 Kg", calculate("80", "170"));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void idealWeightTakesOneSexAtATimeAndAWomansBase() {
        showTab(1);
        tap(R.id.masculino);
        // After both taps only the woman's choice counts. Her ideal weight of 61.44 is 4.5 kg
        // below the man's at 170 cm, and 61.44 + 0.4 × 18.56 = 68.86.
        tap(R.id.femenino);
        assertEquals("Resultado|Peso ideal: 61.44 Kg\nPeso ajustado: 68.86 Kg", calculate("80", "170"));
    }

    @Test
    public void idealWeightTitleExplainsIt() {
        showTab(1);
        tap(R.id.titulo);
        assertTrue(dialog().startsWith("Peso Ideal|El peso ideal es"));
    }

    @Test
    public void idealWeightWithNoSexOrAnEmptyOrUnreadableFieldOnlyToasts() {
        showTab(1);
        type(R.id.espacioPeso, "80");
        type(R.id.espacioAltura, "170");
        // Both fields are filled but no sex is chosen.
        tap(R.id.calcular);
        assertToastAndNoDialog();
        tap(R.id.masculino);
        // A sex is now chosen and the height is empty.
        type(R.id.espacioAltura, "");
        tap(R.id.calcular);
        assertToastAndNoDialog();
        // An unreadable height is rejected in the same way as an empty one.
        type(R.id.espacioAltura, ".");
        tap(R.id.calcular);
        assertToastAndNoDialog();
    }
}
