/*
 * Takes the member code the customer types and opens PortfolioActivity with it in the "mlm_id"
 * extra; an empty entry puts an error on the field and opens nothing.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.PortfolioActivity;
import com.AltaLor.android.SAAA_APP.R;

/**
 * Last tab of the home: a customer types their member code (mlm_id) and sees their portfolio
 * (PortfolioActivity, which reads it from the "mlm_id" extra).
 */
public class FragmentCheckWorkings extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_workings, container, false);
        final EditText InputMlmID = view.findViewById(R.id.mlm_id);
        view.findViewById(R.id.check_workings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a code of only spaces counts as empty and a valid
                // code carries no stray spaces into the extra.
                String MlmID = InputMlmID.getText().toString().trim();
                if (MlmID.length() == 0) {
                    InputMlmID.setError(getString(R.string.error_mlm));
                    return;
                }
                Intent intent = new Intent(getActivity(), PortfolioActivity.class);
                intent.putExtra("mlm_id", MlmID);
                // Each valid press opens a new portfolio screen on top of the home, so back
                // returns here.
                startActivity(intent);
            }
        });
        return view;
    }
}
