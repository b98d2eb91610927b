/*
 * Shows a list of survey rows handed over through the launching Intent. onCreate sets up the
 * toolbar, then SetViewId binds the views and calls GetIntentData. GetIntentData reads the summary
 * strings and a JSON array of rows and decodes it with Gson; for offline data it computes per-row
 * counts, then attaches MyAdapterViewRowsExplore. Unless at least one row arrives, nothing is
 * attached and the views keep their layout visibility. The base context is always wrapped with the
 * Thai locale, and lifecycle callbacks report to MyApplication.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterViewRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ListviewSumExploreActivity
  extends AppCompatActivity
{
  private static String Language;
  private RecyclerView listExplore;
  private LinearLayout LayoutNodata;
  private SharedPreferences spLanguage;
  /**
   * Replaced by the Gson result in GetIntentData; the adapter receives this same list, including
   * the sums written for offline data.
   */
  private ArrayList<ArrayTempRowsExplore> arrayRowsExplores = new ArrayList();
  
  /**
   * Summary strings read from the Intent and passed unchanged to the adapter.
   */
  private String typeSum;
  private String QuantityWood;
  private String Average;
  private String QuantityExplore;
  private String QuanRai;
  private String QuanQuar;
  private String QuanSqua;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_listview_sumexplore);
    
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Must follow setContentView, since SetViewId looks up views and then loads the data at once.
    SetViewId();
  }
  
  private void SetViewId()
  {
    LayoutNodata = ((LinearLayout)findViewById(R.id.layout_not_data));
    listExplore = ((RecyclerView)findViewById(R.id.list_data));
    listExplore.setItemAnimator(new DefaultItemAnimator());
    listExplore.setHasFixedSize(false);
    listExplore.setNestedScrollingEnabled(false);
    
    GetIntentData();
  }
  
  private void GetIntentData()
  {
    Intent intent = getIntent();
    // Each extra read here must be present, because new String on a null argument throws a
    // NullPointerException, ending onCreate.
    String intentDataExplore = new String(intent.getStringExtra("typeData"));
    typeSum = new String(intent.getStringExtra("typeSum"));
    QuantityWood = new String(intent.getStringExtra("QuantityWood"));
    Average = new String(intent.getStringExtra("Average"));
    QuantityExplore = new String(intent.getStringExtra("QuantityExplore"));
    QuanRai = new String(intent.getStringExtra("QuanRai"));
    QuanQuar = new String(intent.getStringExtra("QuanQuar"));
    QuanSqua = new String(intent.getStringExtra("QuanSqua"));
    
    // JSON array of rows, decoded below into ArrayTempRowsExplore objects.
    String t_rows = new String(intent.getStringExtra("arrayRowsExplores"));
    
    Gson gson = new Gson();
    // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
    // ArrayTempRowsExplore items instead of generic maps.
    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>()
    {

    }.getType();
    arrayRowsExplores = new ArrayList();
    arrayRowsExplores = gson.fromJson(t_rows, type);
    // With an empty array, no adapter is attached and neither view's visibility is changed.
    if (arrayRowsExplores.size() != 0)
    {
      // Offline data carries no totals, so count wood types and stumps here
      if (intentDataExplore.equals("offline"))
      {
        int sumType1 = 0;
        int sumType2 = 0;
        int sumStump = 0;
        
        for (int i = 0; i < arrayRowsExplores.size(); i++)
        {
          ArrayTempRowsExplore rowsExplore = arrayRowsExplores.get(i);
          // Counters restart for each row, so every row stores only its own totals; for example, a
          // row whose woodType values are 1, 2, 1 ends with sumType1 2 and sumType2 1.
          sumType1 = 0;
          sumType2 = 0;
          sumStump = 0;
          if (rowsExplore.getArrayExplores().size() != 0)
          {
            for (int j = 0; j < rowsExplore.getArrayExplores().size(); j++)
            {
              ArrayTempExplore explore = rowsExplore.getArrayExplores().get(j);
              // Wood types other than "1" or "2" are counted in neither total.
              if (explore.getWoodType().equals("1"))
              {
                sumType1 += 1;
              }
              else if (explore.getWoodType().equals("2"))
              {
                sumType2 += 1;
              }
              // Stumps count only when the stump type is non-empty; each such entry adds the size
              // of its stump list, so entries holding 3 and 0 stumps give sumStump 3.
              if (explore.getStumpType().length() > 0) {
                sumStump += explore.getArrayTempExploreStump().size();
              }
            }
          }
          rowsExplore.setSumType1(sumType1);
          rowsExplore.setSumType2(sumType2);
          rowsExplore.setSumStump(sumStump);
        }
      }
      LayoutNodata.setVisibility(View.GONE);
      listExplore.setVisibility(View.VISIBLE);
      
      // Clears cached row views before the new layout manager and adapter are attached.
      listExplore.getRecycledViewPool().clear();
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
      layoutManager.setAutoMeasureEnabled(true);
      listExplore.setLayoutManager(layoutManager);
      
      // The adapter is given the application context rather than this activity.
      MyAdapterViewRowsExplore adapter = new MyAdapterViewRowsExplore(getApplicationContext(), arrayRowsExplores, QuantityWood, Average, QuantityExplore, QuanRai, QuanQuar, QuanSqua, typeSum);
      listExplore.setAdapter(adapter);
      listExplore.invalidate();
    }
  }
  
  /**
   * The locale passed to SettingLanguage.wrap is fixed to "th"; the TempLanguage preferences are
   * opened but not consulted for it.
   */
  protected void attachBaseContext(Context newBase)
  {
    spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
    
    Language = "th";
    super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
  }
  
  /**
   * Back closes this screen directly.
   */
  public void onBackPressed()
  {
    finish();
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    // This item id finishes the screen; every other item goes to the default handling.
    case 16908332: 
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  protected void onResume()
  {
    super.onResume();
    MyApplication.activityResumed();
  }
  
  protected void onPause()
  {
    super.onPause();
    MyApplication.activityPaused(getApplication());
  }
  
  protected void onStop()
  {
    super.onStop();
    // Paused is reported on pause, stop and destroy alike, so MyApplication can get several paused
    // calls for one exit.
    MyApplication.activityPaused(getApplication());
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    MyApplication.activityPaused(getApplication());
  }
}
