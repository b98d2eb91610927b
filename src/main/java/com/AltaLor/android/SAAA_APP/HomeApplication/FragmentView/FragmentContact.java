/*
 * Inflates the contact tab and wires its one button, which opens the full list of pages
 * (ListAllPageFacebook) on top of the home.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.ListAllPageFacebook;
import com.AltaLor.android.SAAA_APP.R;

/**
 * Fourth tab of the home: how to reach the company, with a link to its pages.
 */
public class FragmentContact extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        view.findViewById(R.id.contact_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so this opens the same list as the home tab's
                // read_all_page link.
                startActivity(new Intent(getActivity(), ListAllPageFacebook.class));
            }
        });
        return view;
    }
}
