/*
 * Builds the home tab with two horizontal lists and fills each one from its own POST request, sent
 * when the view is created. GetContentNews and GetPageFacebook run independently through the
 * shared Volley queue, so whichever answers first sets its list's adapter first. A failed or
 * malformed answer only prints its stack trace and leaves that list empty. The two read-all links
 * open the full screens without passing anything.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.ListAllPageFacebook;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.ListContentNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPageFacebook;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPathImageNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdaterImageNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdaterPageFacebook;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * First tab of the home: the latest news and the company's pages, each with a link to its full
 * list (ListContentNews, ListAllPageFacebook). Both are asked for with page "home".
 */
public class FragmentHome extends Fragment {
    private View view;
    /**
     * Both are set in onCreateView before the requests go out, so the response listeners can set
     * their adapters on them.
     */
    private RecyclerView ListNews, ListPage;

    /**
     * Asks for the news meant for the home page and turns each item of "array_news" into an
     * ArrayNews with its own list of image paths.
     */
    private void GetContentNews() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PathFileServers.PathGetContentNews,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ArrayList<ArrayNews> arrayNews = new ArrayList<>();
                            JSONArray array = new JSONObject(response).getJSONArray("array_news");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject getObject = array.getJSONObject(i);
                                ArrayList<ArrayPathImageNews> arrayPathImageNews = new ArrayList<>();
                                // array_path arrives as a string that holds a JSON array, so it is
                                // read with getString and then parsed a second time.
                                JSONArray Getarray_path = new JSONArray(getObject.getString("array_path"));
                                for (int indext = 0; indext < Getarray_path.length(); indext++) {
                                    // Each image path has its own try, so an entry without "path"
                                    // is skipped and the item keeps the others; a missing Title,
                                    // subTitle or date instead ends the whole parse through the
                                    // outer catch.
                                    try {
                                        arrayPathImageNews.add(new ArrayPathImageNews(Getarray_path.getJSONObject(indext).getString("path")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                arrayNews.add(new ArrayNews(arrayPathImageNews, getObject.getString("Title"), getObject.getString("subTitle"), getObject.getString("date")));
                            }
                            // The adapter is built only after every item has parsed; if any item
                            // throws, the list gets no adapter at all.
                            ListNews.setAdapter(new MyAdaterImageNews(arrayNews, getActivity(), "home"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only printed, with no retry and no message, so the
                // list stays empty.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The body names the content asked for and the page it is for; the pages request
                // sends the same "page" value.
                Map<String, String> params = new HashMap<>();
                params.put("KeyNews", "SAAA-APP->MyContentNews");
                params.put("page", "home");
                return params;
            }
        };
        // Volley delivers the response on the main thread, so the listener can set the adapter
        // directly.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Asks for the page entries of type "fb_page" for the home and maps each item of
     * "array_content" to an ArrayPageFacebook holding its title, image path, page id and link.
     */
    private void GetPageFacebook() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PathFileServers.PathGetPageFacebook,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ArrayList<ArrayPageFacebook> arrayPageFacebooks = new ArrayList<>();
                            JSONArray array = new JSONObject(response).getJSONArray("array_content");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject getObject = array.getJSONObject(i);
                                // All four keys are required: one missing key drops the whole
                                // list, not just that entry.
                                arrayPageFacebooks.add(new ArrayPageFacebook(getObject.getString("title"), getObject.getString("path_image"),
                                        getObject.getString("page_id"), getObject.getString("page_link")));
                            }
                            ListPage.setAdapter(new MyAdaterPageFacebook(arrayPageFacebooks, getActivity()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("KeyContent", "SAAA-APP->PublicRelations");
                map.put("page", "home");
                map.put("type", "fb_page");
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ListNews = view.findViewById(R.id.list_news);
        // Both lists scroll sideways, and their layout managers are set before any adapter
        // arrives.
        ListNews.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ListPage = view.findViewById(R.id.list_page);
        ListPage.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        view.findViewById(R.id.read_all_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ListContentNews.class));
            }
        });
        view.findViewById(R.id.read_all_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ListAllPageFacebook.class));
            }
        });
        // The requests start only after both lists and their layout managers exist, because the
        // listeners use ListNews and ListPage.
        GetContentNews();
        GetPageFacebook();
        return view;
    }
}
