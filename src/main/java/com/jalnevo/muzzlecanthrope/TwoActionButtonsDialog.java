/*
 * Builds a two-button dialog, with Spanish text, asking for extra Facebook permissions. The
 * positive button shows a short toast and calls requestPublishPermissions on the hosting
 * EuropeActivity. The negative button shows a toast and lets the dialog close.
 */
package com.jalnevo.muzzlecanthrope;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

public class TwoActionButtonsDialog extends DialogFragment {
    private EuropeActivity activityEurope;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is shown from any other activity.
        activityEurope = (EuropeActivity)getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Facebook necesita obtener permisos adicionales");

        builder.setPositiveButton("Permitir", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getActivity(), "Yes", Toast.LENGTH_SHORT).show();
                // Uses the host captured at creation time rather than calling getActivity again.
                activityEurope.requestPublishPermissions();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getActivity(), "No", Toast.LENGTH_SHORT).show();
            }
        });
        return builder.create();
    }
}
