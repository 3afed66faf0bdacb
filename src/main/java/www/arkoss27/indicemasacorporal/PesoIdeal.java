/*
 * Computes an ideal body weight and an adjusted body weight from a height, a weight and a chosen
 * sex, and shows both in a dialog. onCreateView binds the views into fields, makes the two unit
 * buttons toggle their own labels, and wires calcular to validate input and then pick conversion
 * factors from those labels. The four Peso* methods read the text fields directly, convert height
 * to inches and weight to kilograms, and apply a linear height formula with a sex-specific base.
 * Tapping the title opens an information dialog instead.
 */
package www.arkoss27.indicemasacorporal;

import android.app.AlertDialog;
import android.content.Context;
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

import com.google.android.material.button.MaterialButton;

public class PesoIdeal extends Fragment {


    /**
     * Bound in onCreateView and read by the four calculation methods, so those methods must only
     * run after the view is created.
     */
    EditText espacioPeso,espacioAltura;
    /**
     * Sex selector; calcular rejects input when neither is checked and shows one dialog per
     * checked button.
     */
    MaterialButton masculino,femenino;
    TextView titulo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peso_ideal,container,false);

        masculino = view.findViewById(R.id.masculino);
        femenino = view.findViewById(R.id.femenino);

        espacioPeso = view.findViewById(R.id.espacioPeso);
        espacioAltura = view.findViewById(R.id.espacioAltura);
        titulo = view.findViewById(R.id.titulo);



        // Shows an information dialog built from resource strings, rendered as HTML by dialogo.
        titulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogo(getResources().getString(R.string.area2),getResources().getString(R.string.tituloDialogo2));
            }
        });


        Button kg,cm,calcular;
        kg = view.findViewById(R.id.botonKg);
        cm = view.findViewById(R.id.botonCm);
        calcular = view.findViewById(R.id.calcular);



        // The label itself is the unit state: each tap swaps it between the Kg and lb resource
        // strings, and calcular later compares the label against those same strings to choose a
        // factor.
        kg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Kg)))
                {
                    kg.setText(getResources().getString(R.string.lb));

                }
                else{
                    kg.setText(getResources().getString(R.string.Kg));
                }
            }
        });

        // Same toggle for height, between the cm and in strings.
        cm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cm)))
                {
                    cm.setText(getResources().getString(R.string.in));
                }
                else{
                    cm.setText(getResources().getString(R.string.cm));
                }
            }
        });


        calcular.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before validating, whether or not the input is accepted.
                closekeyboard();
                // Rejects an empty weight, an empty height or no sex chosen; text that is present
                // but not numeric gets past this check and is handled by the catch below.
                if(espacioPeso.getText().toString().length() == 0 || espacioAltura.getText().toString().length() == 0 || (!(masculino.isChecked() || femenino.isChecked()))){
                    Toast.makeText(getContext(), getResources().getString(R.string.debesCompletar),Toast.LENGTH_SHORT).show();
                }
                else{
                try{


                // Metric case: factors of 1 leave both inputs unchanged. Results carry the Kg2
                // unit because each calculation method converts weight to kilograms before using
                // it.
                if(kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Kg)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cm)))
                {
                    // The two checks are independent, so if both buttons report checked, two
                    // dialogs are shown.
                    if(masculino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealHombres(1,1)+getResources().getString(R.string.Kg2)+ getResources().getString(R.string.pesoAjustado)+ PesoAjustadoHombres(1,1)+getResources().getString(R.string.Kg2));
                    if(femenino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealMujeres(1,1)+getResources().getString(R.string.Kg2)+ getResources().getString(R.string.pesoAjustado)+ PesoAjustadoMujeres(1,1)+getResources().getString(R.string.Kg2));
                }

                // Height in inches: dividing by 0.393701 turns inches into centimetres, which the
                // methods then multiply by 0.3937. For 69 in this gives 69/0.393701*0.3937 ≈
                // 68.9998, slightly off exact inches.
                if(kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Kg)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.in)))
                {
                    if(masculino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealHombres(1,0.393701)+getResources().getString(R.string.Kg2)+ getResources().getString(R.string.pesoAjustado)+ PesoAjustadoHombres(1,0.393701)+getResources().getString(R.string.Kg2));
                    if(femenino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealMujeres(1,0.393701)+getResources().getString(R.string.Kg2)+ getResources().getString(R.string.pesoAjustado)+ PesoAjustadoMujeres(1,0.393701)+getResources().getString(R.string.Kg2));
                }

                // Weight in pounds: dividing by 2.20462 gives kilograms, so 176 lb becomes about
                // 79.83 kg before the adjusted formula uses it.
                if(kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lb)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.in)))
                {
                    if(masculino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealHombres(2.20462,0.393701)+getResources().getString(R.string.Kg2) +getResources().getString(R.string.pesoAjustado)+ PesoAjustadoHombres(2.20462,0.393701) +getResources().getString(R.string.Kg2));
                    if(femenino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealMujeres(2.20462,0.393701)+getResources().getString(R.string.Kg2) +getResources().getString(R.string.pesoAjustado)+  PesoAjustadoMujeres(2.20462,0.393701) +getResources().getString(R.string.Kg2));
                }

                // Pounds with centimetres; only the weight is converted.
                if(kg.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lb)) && cm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cm)))
                {
                    if(masculino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealHombres(2.20462,1)+getResources().getString(R.string.Kg2)+getResources().getString(R.string.pesoAjustado) + PesoAjustadoHombres(2.20462,1)+getResources().getString(R.string.Kg2));
                    if(femenino.isChecked())
                    dialogo2(getResources().getString(R.string.titulo3),getResources().getString(R.string.pesoCorporal) +PesoIdealMujeres(2.20462,1)+getResources().getString(R.string.Kg2)+getResources().getString(R.string.pesoAjustado) + PesoAjustadoMujeres(2.20462,1)+getResources().getString(R.string.Kg2));

                }
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as "." or "-", gets the same toast.
                    Toast.makeText(getContext(), getResources().getString(R.string.debesCompletar),Toast.LENGTH_SHORT).show();
                }
                }
            }
        });









        return view;
    }

    /**
     * Ideal weight for men in kilograms, rounded to two decimals. Height is converted to inches
     * and the result is 50 kg plus 2.3 kg per inch above 60; both branches of the conditional
     * reduce to the same expression, so heights under 60 in give less than 50 and heights under
     * about 38.26 in give a negative value.
     */
    public double PesoIdealHombres(double factorPeso,double factorAltura)
    {
        double pesoIdeal,resultado;
        // Double.parseDouble throws NumberFormatException on text such as "." or "-". The click
        // handler of calcular catches it and shows a toast.
        double a= Double.parseDouble(espacioAltura.getText().toString());
        double h= a/factorAltura;
        // With centimetres (factorAltura 1), 175 becomes 175*0.3937 = 68.8975 in.
        h=h*0.3937;
        double p= Double.parseDouble(espacioPeso.getText().toString());
        p=p/factorPeso;

        // For 68.8975 in: 2.3*8.8975 = 20.464, plus 50 gives 70.464, rounded below to 70.46.
        pesoIdeal = (((h >= 60.0)) ? 2.3*(h-60.0) : -2.3*(60.0-h) ) + 50;
        // Multiplying by 100, rounding to the nearest long and dividing back keeps two decimals;
        // halves round up.
        pesoIdeal= Math.round(pesoIdeal*100.0)/100.0;
        resultado= pesoIdeal + 0.4*(p-pesoIdeal);
        resultado=Math.round(resultado*100.0)/100.0;


        return pesoIdeal;
    }

    /**
     * Adjusted weight for men in kilograms: the ideal weight moved 40% of the way toward the
     * entered weight, rounded to two decimals. A weight below the ideal gives a value below the
     * ideal.
     */
    public double PesoAjustadoHombres(double factorPeso,double factorAltura)
    {
        double pesoIdeal,resultado;
        double a= Double.parseDouble(espacioAltura.getText().toString());
        double h= a/factorAltura;
        h=h*0.3937;
        double p= Double.parseDouble(espacioPeso.getText().toString());
        p=p/factorPeso;

        // The ideal weight is not rounded here, unlike in PesoIdealHombres, so the two can differ
        // in the last decimal.
        pesoIdeal = (((h >= 60.0)) ? 2.3*(h-60.0) : -2.3*(60.0-h) ) + 50;
        // The adjusted value is the ideal weight plus 40% of the gap to the actual weight. With an
        // ideal weight of 65.94 and a weight of 80 kg, it is 65.94 + 0.4*14.06 = 71.56.
        resultado= pesoIdeal + 0.4*(p-pesoIdeal);
        resultado=Math.round(resultado*100.0)/100.0;


        return resultado;
    }

    /**
     * Women's counterpart of PesoAjustadoHombres; only the base differs, 45.5 kg instead of 50, so
     * the ideal part is 4.5 kg lower for the same height.
     */
    public double PesoAjustadoMujeres(double factorPeso,double factorAltura)
    {
        double pesoIdeal,resultado;
        double a= Double.parseDouble(espacioAltura.getText().toString());
        double h= a/factorAltura;
        h=h*0.3937;
        double p= Double.parseDouble(espacioPeso.getText().toString());
        p=p/factorPeso;

        // The ideal weight is not rounded here either; for 175 cm it is 45.5 + 20.464 = 65.964.
        pesoIdeal = (((h >= 60.0)) ? 2.3*(h-60.0) : -2.3*(60.0-h) ) + 45.5;
        resultado= pesoIdeal + 0.4*(p-pesoIdeal);
        resultado=Math.round(resultado*100.0)/100.0;


        return resultado;
    }

    /**
     * Women's ideal weight, rounded to two decimals: 175 cm gives 65.96. Like the other methods it
     * parses both fields on each call, so one tap of calcular parses each field twice.
     */
    public double PesoIdealMujeres(double factorPeso,double factorAltura)
    {
        double pesoIdeal,resultado;
        double a= Double.parseDouble(espacioAltura.getText().toString());
        double h= a/factorAltura;
        h=h*0.3937;
        double p= Double.parseDouble(espacioPeso.getText().toString());
        p=p/factorPeso;

        pesoIdeal = (((h >= 60.0)) ? 2.3*(h-60.0) : -2.3*(60.0-h) ) + 45.5;
        pesoIdeal= Math.round(pesoIdeal*100.0)/100.0;
        resultado= pesoIdeal + 0.4*(p-pesoIdeal);
        resultado=Math.round(resultado*100.0)/100.0;


        return pesoIdeal;
    }



    //cerrar teclado
    private void closekeyboard(){
        // getCurrentFocus returns null when no view in the activity has focus; then there is no
        // window token and the keyboard is left alone.
        View view=getActivity().getCurrentFocus();
        if(view!=null){
            InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    //dialogo desplegable de informacion de la app
    public void dialogo(String titulo, String texto){
        // The title is wrapped in a font tag and both title and message go through Html.fromHtml,
        // so markup in the strings is rendered rather than shown literally.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme);
        dialogo1.setTitle((Html.fromHtml("<font color='#D81B60'>"+ titulo + "</font>")));
        dialogo1.setMessage(Html.fromHtml(texto));
        // The listener does nothing; the dialog closes on its own when the positive button is
        // pressed.
        dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogo1.show();
    }

    /**
     * Same as dialogo but with CustomDialogTheme2; calcular uses it for the results.
     */
    public void dialogo2(String titulo, String texto){
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme2);
        dialogo1.setTitle((Html.fromHtml("<font color='#D81B60'>"+ titulo + "</font>")));
        dialogo1.setMessage(Html.fromHtml(texto));
        dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogo1.show();
    }


}
