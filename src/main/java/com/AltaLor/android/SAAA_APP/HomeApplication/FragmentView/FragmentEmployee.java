package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.R;

/**
 * Middle page of the home, under the employee button: its button does what that button does
 * (the home's device check, then the login or the main menu).
 */
public class FragmentEmployee extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee, container, false);
        view.findViewById(R.id.login_employee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().findViewById(R.id.emp).performClick();
            }
        });
        return view;
    }
}
