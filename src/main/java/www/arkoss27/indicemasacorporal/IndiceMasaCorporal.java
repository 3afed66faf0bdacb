/*
 * Computes a body mass index and a body surface area from a typed weight and height, and shows the
 * result in a dialog. Two buttons act as unit toggles, and their visible labels are the only
 * record of the chosen units. The calculate handler reads those labels and picks conversion
 * factors. It passes the factors to metodoIMC and metodoIMC2, and each of them parses the two text
 * fields afresh. The index then selects one of six weight-class strings for the message. Both
 * calculation methods read fields that are bound in onCreateView, so they depend on the view
 * having been created first.
 */
package www.arkoss27.indicemasacorporal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Keeps references to views found in onCreateView. These fields stay null until the fragment's
 * layout is inflated.
 */
public class IndiceMasaCorporal extends Fragment {
    // Para la dialogo
    TextView titulo;

    //Variables de valor
    EditText espacioPeso;
    /**
     * Both input fields are read as decimal text by Double.parseDouble on every call to metodoIMC
     * and metodoIMC2, not once per click.
     */
    EditText espacioAltura;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay even though it does nothing.
     */
    public IndiceMasaCorporal() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout and binds the two input fields and the title. It attaches click
     * listeners for the info dialog, the two unit toggles and the calculate button, then returns
     * the inflated view for the fragment to display.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Infla el layout para este fragmento
        View view = inflater.inflate(R.layout.fragment_indice_masa_corporal, container, false);


        //Variables para otorgarles valor
        espacioPeso = view.findViewById(R.id.espacioPeso);
        // These assignments must happen before any click can reach metodoIMC or metodoIMC2, since
        // both read these fields directly.
        espacioAltura = view.findViewById(R.id.espacioAltura);
        //Item de dialogo
        titulo = view.findViewById(R.id.titulo);
        //Explicación en dialogo
        titulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the explanation through dialogo, which uses CustomDialogTheme rather than
                // the result theme used by dialogo2.
                dialogo(getResources().getString(R.string.app_name), getResources().getString(R.string.tituloDialogo));
            }
        });

        //Selector Kg o Libras
        Button kg = view.findViewById(R.id.botonKg);
        //Selector Cm o Pulgadas
        Button cm = view.findViewById(R.id.botonCm);
        //hacer seleccion
        kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself is the unit state. If it reads the kilogram string, ignoring
                // case, it flips to pounds. Any other text is replaced with kilograms, so two taps
                // bring it back to where it started.
                if (kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Kg))) {
                    kg.setText(getResources().getString(R.string.lb));
                } else {
                    kg.setText(getResources().getString(R.string.Kg));
                }
            }
        });
        cm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle for height: the centimetre label flips to inches, and any other
                // text becomes centimetres.
                if (cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cm))) {
                    cm.setText(getResources().getString(R.string.in));
                } else {
                    cm.setText(getResources().getString(R.string.cm));
                }
            }
        });

        //Boton e instruccion
        Button calcular = view.findViewById(R.id.calcular);
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first so it does not cover the result dialog.
                closekeyboard();

                //Verificando que las fields de los valores usuarios
                if (espacioPeso.getText().toString().length() != 0 && espacioAltura.getText().toString().length() != 0) {
                    // The four blocks below cover the four label combinations, and each passes
                    // factors that turn the typed values into kilograms and centimetres. This
                    // first block needs factor 1 for both, so it computes directly on the typed
                    // numbers. Every comparison and every message calls metodoIMC again, which
                    // re-parses the fields, and a parse failure in any of those calls jumps to the
                    // catch.
                    try {

                    //Cases on Kilogramo
                    if (kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Kg)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cm))) {
                        // The six ranges split at 18.5, 25, 30, 35 and 40, each including its
                        // lower bound and excluding its upper bound. For an ordinary number
                        // exactly one range matches, so one dialog appears. For 70 kg and 175 cm
                        // the index is 22.86, which lands in the second range and selects peso2.
                        if (metodoIMC(1, 1) < 18.5) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso1) + getResources().getString(R.string.area) + metodoIMC2(1, 1) + getResources().getString(R.string.metro));
                        }
                        // The negated test !(x >= 25) is the exclusive upper bound and acts as x <
                        // 25 for ordinary numbers.
                        if (metodoIMC(1, 1) >= 18.5 && !(metodoIMC(1, 1) >= 25)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso2) + getResources().getString(R.string.area) + metodoIMC2(1, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 1) >= 25 && !(metodoIMC(1, 1) >= 30)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso3) + getResources().getString(R.string.area) + metodoIMC2(1, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 1) >= 30 && !(metodoIMC(1, 1) >= 35)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso4) + getResources().getString(R.string.area) + metodoIMC2(1, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 1) >= 35 && !(metodoIMC(1, 1) >= 40)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso5) + getResources().getString(R.string.area) + metodoIMC2(1, 1) + getResources().getString(R.string.metro));
                        }
                        // This is the open-ended top range: any index of 40 or more, however
                        // large, takes peso6.
                        if (metodoIMC(1, 1) >= 40) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso6) + getResources().getString(R.string.area) + metodoIMC2(1, 1) + getResources().getString(R.string.metro));
                        }
                    }

                    if (kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Kg)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.in))) {
                        // Kilograms with inches. Dividing inches by 0.393701 gives centimetres,
                        // for example 69 in / 0.393701 ≈ 175.26 cm. So 70 kg at 69 in gives an
                        // index of about 22.79.
                        if (metodoIMC(1, 0.393701) < 18.5) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso1) + getResources().getString(R.string.area) + metodoIMC2(1, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 0.393701) >= 18.5 && !(metodoIMC(1, 0.393701) >= 25)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso2) + getResources().getString(R.string.area) + metodoIMC2(1, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 0.393701) >= 25 && !(metodoIMC(1, 0.393701) >= 30)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso3) + getResources().getString(R.string.area) + metodoIMC2(1, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 0.393701) >= 30 && !(metodoIMC(1, 0.393701) >= 35)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso4) + getResources().getString(R.string.area) + metodoIMC2(1, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 0.393701) >= 35 && !(metodoIMC(1, 0.393701) >= 40)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso5) + getResources().getString(R.string.area) + metodoIMC2(1, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(1, 0.393701) >= 40) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(1, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso6) + getResources().getString(R.string.area) + metodoIMC2(1, 0.393701) + getResources().getString(R.string.metro));
                        }
                    }
                    //Cases on pounds
                    if (kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lb)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.in))) {
                        // Pounds with inches. The weight is divided by 2.20462 to get kilograms,
                        // for example 154 lb / 2.20462 ≈ 69.85 kg. The height is divided by
                        // 0.393701 to get centimetres.
                        if (metodoIMC(2.20462, 0.393701) < 18.5) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso1) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 0.393701) >= 18.5 && !(metodoIMC(2.20462, 0.393701) >= 25)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso2) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 0.393701) >= 25 && !(metodoIMC(2.20462, 0.393701) >= 30)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso3) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 0.393701) >= 30 && !(metodoIMC(2.20462, 0.393701) >= 35)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso4) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 0.393701) >= 35 && !(metodoIMC(2.20462, 0.393701) >= 40)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso5) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 0.393701) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 0.393701) >= 40) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 0.393701) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso6) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 0.393701) + getResources().getString(R.string.metro));
                        }


                    }
                    if (kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lb)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cm))) {
                        // Pounds with centimetres. Only the weight is converted, and the height
                        // factor stays at 1.
                        if (metodoIMC(2.20462, 1) < 18.5) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso1) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 1) >= 18.5 && !(metodoIMC(2.20462, 1) >= 25)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso2) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 1) >= 25 && !(metodoIMC(2.20462, 1) >= 30)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso3) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 1) >= 30 && !(metodoIMC(2.20462, 1) >= 35)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso4) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 1) >= 35 && !(metodoIMC(2.20462, 1) >= 40)) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso5) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 1) + getResources().getString(R.string.metro));
                        }
                        if (metodoIMC(2.20462, 1) >= 40) {
                            dialogo2(getResources().getString(R.string.titulo3), getResources().getString(R.string.indice) + metodoIMC(2.20462, 1) + getResources().getString(R.string.kgm) + getResources().getString(R.string.peso6) + getResources().getString(R.string.area) + metodoIMC2(2.20462, 1) + getResources().getString(R.string.metro));
                        }
                    }
                    //cierre de evaluar field no vacio
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as "." or only spaces, gets the same toast.
                        Toast.makeText(getContext(), getResources().getString(R.string.debesCompletar), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Only a zero length is caught here. A field holding only spaces passes this
                    // check, Double.parseDouble rejects it after trimming, and the catch above
                    // shows the toast.
                    Toast.makeText(getContext(), getResources().getString(R.string.debesCompletar), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The listeners hold the button references captured from this method, so the toggled
        // labels are read again each time calculate is clicked.
        return view;
    }

    //Metodo IMC

    public double metodoIMC(double factorPeso, double factorAltura) {
        // Returns the index rounded to two decimals. With inputs 70 and 175 and both factors at 1,
        // height is 175 / 100 = 1.75 m, and 1.75 squared is 3.0625. Then 70 / 3.0625 = 22.857...,
        // which times 100 rounds to 2286, and dividing by 100 gives 22.86.
        double valorFinal;
        // Scale for two-decimal rounding: multiply by it, round to the nearest whole number, then
        // divide back.
        int redondo = 100;
        //obteniendo lo introducido por el usuarios y transformando
        double peso = (Double.parseDouble(espacioPeso.getText().toString()) / factorPeso);
        // Dividing by the factor yields centimetres, and the extra division by 100 turns them into
        // metres, as the index formula needs. Non-numeric text makes parsing throw
        // NumberFormatException, which reaches the caller's catch.
        double altura = ((Double.parseDouble(espacioAltura.getText().toString()) / factorAltura) / 100);
        //metodo UNI
        valorFinal = peso / Math.pow(altura, 2);
        //aprox dos digital
        valorFinal = Math.round(valorFinal * redondo);
        //valor final
        valorFinal = valorFinal / redondo;
        // Math.round returns a long, but the division by the int 100 is done on a double, so the
        // decimals are kept. A result like 22.9 prints as 22.9, without a trailing zero, when
        // joined into the message.
        return valorFinal;
    }

//metodo metros cuadrados

    public double metodoIMC2(double factorPeso, double factorAltura) {
        // Returns the square root of height in centimetres times weight in kilograms, divided by
        // 3600, rounded to two decimals. Unlike metodoIMC, the height stays in centimetres here.
        // For 175 cm and 70 kg, 175 × 70 = 12250, which divided by 3600 is 3.4028, and its root
        // 1.8447 rounds to 1.84.
        double valorFinal;
        // Uses the same two-decimal rounding as metodoIMC.
        int redondo = 100;
        //Transformando a Kilogramo
        double peso = (Double.parseDouble(espacioPeso.getText().toString()) / factorPeso);
        //Transformando a CentimMetro
        double altura = (Double.parseDouble(espacioAltura.getText().toString()) / factorAltura);
        //metodo UNI
        valorFinal = Math.sqrt((altura * peso) / 3600);
        //aprox dos digital
        valorFinal = Math.round(valorFinal * redondo);
        //valor final
        valorFinal = valorFinal / redondo;
        // Multiplying by 100 before rounding keeps two decimals, so 184.47 rounds to 184 and comes
        // back as 1.84.
        return valorFinal;
    }


    // metodo para cerrar teclado
    private void closekeyboard() {
        // getCurrentFocus returns null when nothing in the activity has focus; then there is
        // nothing to hide and the method does nothing.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The window token of the focused view tells the input method service which window's
            // keyboard to hide. The flag 0 asks for no special hide behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }


    //Metodo para dialogo
    public void dialogo(String titulo, String dialogo) {
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // dialog can only be built while the fragment is attached.
        AlertDialog.Builder alertDialogo = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme);
        // The title is wrapped in a font tag and parsed as HTML so it shows in a fixed colour. The
        // title text is inserted as is, so any markup inside it is interpreted too.
        alertDialogo.setTitle(Html.fromHtml("<font color='#D81B60'>" + titulo + "</font>"));
        // The message is parsed as HTML as well, so tags in the string resources take effect.
        alertDialogo.setMessage(Html.fromHtml(dialogo));
        // The listener is empty because the button dismisses the dialog by itself when clicked.
        alertDialogo.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Nothing
            }

        });
        // show() builds and displays the dialog in one step and returns without waiting for the
        // user.
        alertDialogo.show();
    }
    /**
     * Matches dialogo except that it uses the CustomDialogTheme2 style. The calculate handler uses
     * it for every result.
     */
    public void dialogo2(String titulo, String dialogo) {
        AlertDialog.Builder alertDialogo = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme2);
        alertDialogo.setTitle(Html.fromHtml("<font color='#D81B60'>" + titulo + "</font>"));
        alertDialogo.setMessage(Html.fromHtml(dialogo));
        alertDialogo.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Nothing
            }

        });
        alertDialogo.show();
    }
}
