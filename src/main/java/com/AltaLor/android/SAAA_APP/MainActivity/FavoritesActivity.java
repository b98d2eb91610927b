/*
 * Lets the user reorder the stored favorite menu items and save them. onCreate uses Gson to read
 * two JSON lists from SharedPreferences. The grouped menu under TempItemMenu is flattened into one
 * list for the all-menus RecyclerView. The favorites under TempItemMenuFavorites go into a
 * drag-sortable list. Dragging reorders arrayItemMenusFavorites in place and sets StatusChange to
 * "1", a flag that both the save button and back press check. Saving writes the reordered
 * favorites, recomputes every grouped item's status_favorites from them and writes the grouped
 * menu back.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomScrollView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.DragSortRecycler;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterMenuAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterMenuFavorites;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class FavoritesActivity extends AppCompatActivity {
    private CustomScrollView customScrollView;
    private MaterialRippleLayout btnSave;
    private SharedPreferences spFavorites;
    private SharedPreferences.Editor editorFavorites;
    private SharedPreferences spItemMenu;
    private SharedPreferences.Editor editorItemMenu;
    /**
     * Grouped menu parsed from TempItemMenu; on save its items' favorite flags are changed in
     * place and the whole list is serialized back.
     */
    private ArrayList<ArrayGroupMenu> arrayGroupMenus = new ArrayList<ArrayGroupMenu>();
    public TextView textNumMenu;
    private RecyclerView listMenu;
    /**
     * Flat list of every item from all groups, in group order, backing the all-menus list.
     */
    public ArrayList<ArrayItemMenu> arrayItemMenus = new ArrayList<ArrayItemMenu>();
    public MyAdapterMenuAll myAdapterMenuAll;
    private RecyclerView listFavorites;
    /**
     * Favorites in display order; drag moves mutate this list, and save writes it out in that
     * order.
     */
    public ArrayList<ArrayItemMenuFavorites> arrayItemMenusFavorites = new ArrayList<ArrayItemMenuFavorites>();
    public MyAdapterMenuFavorites myAdapterMenuFavorites;
    /**
     * "0" while nothing needs saving; in this file only a drag move sets it to "1".
     */
    public String StatusChange = "0";
    private SharedPreferences spLanguage;
    private String Language;

    @Override
    protected void attachBaseContext(Context base) {
        spLanguage                          = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        this.Language                       = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, this.Language));
    }

    @Override
    public void onBackPressed() {
        // With no unsaved change the screen just closes; otherwise a dialog asks before the change
        // is dropped.
        if(StatusChange.equals("0")){
            finish();
        }else{
            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(FavoritesActivity.this);
            mSweetAlertDialog.setTitleText("ยกเลิกการแก้ไขเมนู?");
            mSweetAlertDialog.setContentText("รายการที่คุณแก้ไขจะไม่ถูกบันทึก");
            mSweetAlertDialog.setCancelText("ไม่ใช่");
            mSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Cancel only closes the dialog, leaving the screen open with its unsaved
                    // order.
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            mSweetAlertDialog.showCancelButton(true);
            mSweetAlertDialog.setConfirmText("ยืนยัน");
            // Confirming closes the screen without writing anything, so the dragged order is
            // discarded.
            mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    spFavorites = getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
                    finish();
                }
            });
            mSweetAlertDialog.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        customScrollView    = findViewById(R.id.slide);
        btnSave             = findViewById(R.id.save);
        textNumMenu         = findViewById(R.id.num_menu);
        //List
        listFavorites = findViewById(R.id.list_favorites);
        listFavorites.setItemAnimator(new DefaultItemAnimator());
        listFavorites.setHasFixedSize(false);
        // Nested scrolling is off so this list does not scroll on its own and scrolling is left to
        // the parent.
        listFavorites.setNestedScrollingEnabled(false);
        listFavorites.bringToFront();
        //List
        listMenu = findViewById(R.id.list_menu);
        listMenu.setItemAnimator(new DefaultItemAnimator());
        listMenu.setHasFixedSize(false);
        listMenu.setNestedScrollingEnabled(false);
        listMenu.bringToFront();

        spItemMenu                         = getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
        // "0" is the default when nothing is stored; the check below then skips parsing and the
        // all-menus list gets no adapter.
        String ArrayItemMenu               = spItemMenu.getString("ArrayItemMenu", "0");
        Gson gson                          = new Gson();
        if(!ArrayItemMenu.equals("0")){
            arrayGroupMenus                = new ArrayList<ArrayGroupMenu>();
            // The TypeToken carries the generic element type so Gson builds ArrayGroupMenu objects
            // despite erasure.
            arrayGroupMenus                = gson.fromJson(ArrayItemMenu, new TypeToken<ArrayList<ArrayGroupMenu>>() {}.getType());
            for(int i=0;i<arrayGroupMenus.size();i++){
                ArrayGroupMenu arrayGroupMenu   = arrayGroupMenus.get(i);
                for(int index_Item=0;index_Item<arrayGroupMenu.getArrayItemMenus().size();index_Item++) {
                    // Each item is copied field by field into a new ArrayItemMenu, so the flat
                    // list holds objects separate from arrayGroupMenus; the flag updates on save
                    // touch only the grouped ones.
                    ArrayItemMenu GetDataMenuAdapter = arrayGroupMenu.getArrayItemMenus().get(index_Item);
                    String staus_menu         = GetDataMenuAdapter.getstaus_menu();
                    String system_id          = GetDataMenuAdapter.getsystem_id();
                    String system_name_th     = GetDataMenuAdapter.getsystem_name_th();
                    String sysystem_config    = GetDataMenuAdapter.getsysystem_config();
                    String system_group       = GetDataMenuAdapter.getsystem_group();
                    String system_sort        = GetDataMenuAdapter.getsystem_sort();
                    String icon_menu          = GetDataMenuAdapter.geticon_menu();
                    String system_type        = GetDataMenuAdapter.getsystem_type();
                    String system_detail      = GetDataMenuAdapter.getsystem_detail();
                    String system_bg          = GetDataMenuAdapter.getsystem_bg();
                    String num_box            = GetDataMenuAdapter.getnum_box();
                    String status_favorites   = GetDataMenuAdapter.getstatus_favorites();
                    String status_shortcuts   = GetDataMenuAdapter.getstatus_shortcuts();
                    arrayItemMenus.add(new ArrayItemMenu(staus_menu,system_id,system_name_th,sysystem_config,system_group,system_sort,icon_menu,system_type,system_detail,system_bg,num_box,status_favorites,status_shortcuts));
                }
                //อัพเดทรายการเมนู
                listMenu.getRecycledViewPool().clear();
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mLayoutManager.setAutoMeasureEnabled(true);
                listMenu.setLayoutManager(mLayoutManager);
                myAdapterMenuAll = new MyAdapterMenuAll(arrayItemMenus,getApplicationContext(),FavoritesActivity.this);
                listMenu.setAdapter(myAdapterMenuAll);
                listMenu.invalidate();
                //อัพเดทรายการเมนู
            }
        }

        //Favorites
        arrayItemMenusFavorites    = new ArrayList<ArrayItemMenuFavorites>();
        spFavorites              = getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        String ArrayItemMenuItem = spFavorites.getString("ArrayItemMenuFavorites", "0");
        // Without stored favorites the list gets no adapter or drag support, so nothing in this
        // file can set StatusChange and save simply closes.
        if(!ArrayItemMenuItem.equals("0")){
            arrayItemMenusFavorites      = gson.fromJson(ArrayItemMenuItem, new TypeToken<ArrayList<ArrayItemMenuFavorites>>() {}.getType());
            int NumMenuItem = arrayItemMenusFavorites.size();
            // The label shows the stored count against 6, e.g. four favorites give "(4/6)".
            textNumMenu.setText("เมนูลัดหน้าหลัก ("+NumMenuItem+"/6)");
            //อัพเดทรายการเมนู
            listFavorites.getRecycledViewPool().clear();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            mLayoutManager.setAutoMeasureEnabled(true);
            listFavorites.setLayoutManager(mLayoutManager);
            myAdapterMenuFavorites = new MyAdapterMenuFavorites(arrayItemMenusFavorites,getApplicationContext(),FavoritesActivity.this);
            listFavorites.setAdapter(myAdapterMenuFavorites);
            listFavorites.invalidate();
            //อัพเดทรายการเมนู
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.sort);
            dragSortRecycler.setFloatingAlpha(0.5f);
            dragSortRecycler.setAutoScrollWindow(0.1f);

            dragSortRecycler.setOnDragStateChangedListener(new DragSortRecycler.OnDragStateChangedListener() {
                @Override
                public void onDragStart() {
                    // The outer scroll view is frozen while a row is dragged so the gesture moves
                    // the row instead of the page; onDragStop turns scrolling back on.
                    customScrollView.setEnableScrolling(false);
                }
                @Override
                public void onDragStop() {
                    customScrollView.setEnableScrolling(true);
                }
            });

            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                @Override
                public void onItemMoved(int from, int to) {
                    // Remove then insert at the target index: moving from 0 to 2 in [A,B,C,D]
                    // gives [B,C,D] and then [B,C,A,D]. The whole list is refreshed and the flag
                    // set so save and back press know there is something to keep.
                    ArrayItemMenuFavorites arrayItemMenuFavoritesFrom = arrayItemMenusFavorites.remove(from);
                    arrayItemMenusFavorites.add(to, arrayItemMenuFavoritesFrom);
                    myAdapterMenuFavorites.notifyDataSetChanged();
                    StatusChange = "1";
                }
            });

            listFavorites.addItemDecoration(dragSortRecycler);
            listFavorites.addOnItemTouchListener(dragSortRecycler);
            listFavorites.setOnScrollListener(dragSortRecycler.getScrollListener());
        }
        //Favorites
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No change: the screen closes with the success toast and nothing is written.
                if(StatusChange.equals("0")){
                    finish();
                    TastyToast.makeText(getApplication(), "บันทึกข้อมูลเรียบร้อยแล้ว", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                }else{
                    // Sets the static StatusChangeMenu field on MainActivityMenu, state shared
                    // beyond this activity.
                    MainActivityMenu.StatusChangeMenu     = "1";
                    spFavorites                         = getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
                    editorFavorites                     = spFavorites.edit();
                    String ArrayItemMenuFavorites       = gson.toJson(arrayItemMenusFavorites);
                    editorFavorites.putString("ArrayItemMenuFavorites", ArrayItemMenuFavorites);
                    // commit writes synchronously, so the favorites are stored before the loop
                    // below and before finish.
                    editorFavorites.commit();
                    //set satus_favorites
                    for(int i=0;i<arrayGroupMenus.size();i++){
                        ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(i);
                        for(int b=0;b<arrayGroupMenu.getArrayItemMenus().size();b++){
                            ArrayItemMenu arrayItemMenu = arrayGroupMenu.getArrayItemMenus().get(b);
                            for(int c=0;c<arrayItemMenusFavorites.size();c++){
                                ArrayItemMenuFavorites favorite = arrayItemMenusFavorites.get(c);
                                if(favorite.getsystem_id().equals(arrayItemMenu.getsystem_id())){
                                    arrayItemMenu.setstatus_favorites("1");
                                    break;
                                }else{
                                    if(arrayItemMenu.getsystem_id().equals("7") || arrayItemMenu.getsystem_id().equals("13") || arrayItemMenu.getsystem_id().equals("12")){
                                        arrayItemMenu.setstatus_favorites("1");
                                    }else{
                                        arrayItemMenu.setstatus_favorites("0");
                                    }

                                }
                            }
                        }
                    }
                    spItemMenu                                  = getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
                    editorItemMenu                              = spItemMenu.edit();
                    // The grouped list with its updated flags replaces the stored menu; the flat
                    // list's copies are never saved.
                    String ArrayItemMenu                  = gson.toJson(arrayGroupMenus);
                    editorItemMenu.putString("ArrayItemMenu", ArrayItemMenu);
                    editorItemMenu.commit();
                    //set satus_favorites
                    TastyToast.makeText(getApplication(), "บันทึกข้อมูลเรียบร้อยแล้ว", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes without the unsaved-changes prompt that back press shows.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // activityPaused is reported from onPause, onStop and onDestroy and activityResumed only
        // from onResume, so a normal close reports a pause more than once.
        MyApplication.activityPaused(getApplication());// On Stop
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();  // On Resume
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());// On Pause
    }
}
