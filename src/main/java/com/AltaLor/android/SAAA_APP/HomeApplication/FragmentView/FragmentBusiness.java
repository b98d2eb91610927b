/*
 * Inflates the business tab and uses Glide to load the image at PathFileServers.Corporate into its
 * ImageView.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;

/**
 * Second tab of the home: the company's profile picture (PathFileServers.Corporate).
 */
public class FragmentBusiness extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        ImageView imageCorporate = view.findViewById(R.id.image_corporate);
        // Glide shows bg_load_fail_v both when the load fails (error) and when the source is null
        // (fallback), so a missing or failed image still shows that drawable.
        Glide.with(getContext())
                .load(PathFileServers.Corporate)
                .error(R.drawable.bg_load_fail_v)
                .fallback(R.drawable.bg_load_fail_v)
                .into(imageCorporate);
        return view;
    }
}
