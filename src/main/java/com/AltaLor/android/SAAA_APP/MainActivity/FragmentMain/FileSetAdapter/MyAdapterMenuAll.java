/*
 * Lists every menu in a RecyclerView with an add button, and lets the user copy a menu into the
 * favorites list kept on FavoritesActivity, up to six entries. Rows whose status_favorites is "1"
 * are collapsed with GONE, so a menu drops out of this list once it is added. A tap checks the
 * limit first, then rejects a system_id that is already a favorite. Otherwise it appends a new
 * ArrayItemMenuFavorites, marks the source menu as a favorite, sets the activity's StatusChange
 * flag, updates the counter text and refreshes both adapters held by the activity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.FavoritesActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterMenuAll extends RecyclerView.Adapter<MyAdapterMenuAll.MyViewHolder> {
    private ArrayList<ArrayItemMenu> arrayItemMenus;
    private Context context;
    private FavoritesActivity favoritesActivity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Bitmap icon;
        public ImageView imageIcon;
        public MaterialRippleLayout rippleAdd;
        public RelativeLayout rootView;
        public TextView textName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageIcon = itemView.findViewById(R.id.icon_menu);
            this.textName = itemView.findViewById(R.id.name);
            this.rippleAdd = itemView.findViewById(R.id.add);
            this.rootView = itemView.findViewById(R.id.root_view);
        }
    }

    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final int resIconProfile;
        Resources resProfile;
        final ArrayItemMenu arrayMenu = this.arrayItemMenus.get(position);
        // Captured at bind time and used by the click listener as the start of the refresh range.
        final int postion_holder = holder.getAdapterPosition();
        String drawableIcon = arrayMenu.geticon_menu();
        if (drawableIcon.length() != 0) {
            resProfile = this.context.getResources();
            resIconProfile = resProfile.getIdentifier(drawableIcon, "drawable", this.context.getPackageName());
            if (resIconProfile != 0) {
                holder.icon = ((BitmapDrawable) resProfile.getDrawable(resIconProfile)).getBitmap();
            }
        }
        // Menus already chosen as favorites stay in the data but take no space in the list.
        if (arrayMenu.getstatus_favorites().equals("1")) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }
        holder.imageIcon.setImageBitmap(holder.icon);
        holder.textName.setText(arrayMenu.getsystem_name_th());
        holder.rippleAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean StastusAdd_or_Add = false;
                // The limit is checked before the duplicate scan, so with six favorites every tap
                // shows the limit toast, even for a menu already chosen.
                if (MyAdapterMenuAll.this.favoritesActivity.arrayItemMenusFavorites.size() < 6) {
                    int i = 0;
                    // Compares system_id with each current favorite in turn; a match shows a
                    // warning toast and nothing is added.
                    while (i < MyAdapterMenuAll.this.favoritesActivity.arrayItemMenusFavorites.size()) {
                        if (MyAdapterMenuAll.this.favoritesActivity.arrayItemMenusFavorites.get(i).getsystem_id().equals(arrayMenu.getsystem_id())) {
                            StastusAdd_or_Add = true;
                            break;
                        }
                        i++;
                    }
                    if (StastusAdd_or_Add) {
                        TastyToast.makeText(MyAdapterMenuAll.this.context, "มีรายการเมนูนี้แล้ว", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    // Flag read by FavoritesActivity, set only when an item is actually added.
                    MyAdapterMenuAll.this.favoritesActivity.StatusChange = "1";
                    String status_favorites = arrayMenu.getstaus_menu();
                    String system_id = arrayMenu.getsystem_id();
                    String name_th = arrayMenu.getsystem_name_th();
                    String config = arrayMenu.getsysystem_config();
                    String group = arrayMenu.getsystem_group();
                    String sort = arrayMenu.getsystem_sort();
                    String icon_menu = arrayMenu.geticon_menu();
                    String type = arrayMenu.getsystem_type();
                    String detail = arrayMenu.getsystem_detail();
                    String system_bg = arrayMenu.getsystem_bg();
                    String num_box = arrayMenu.getnum_box();
                    String status_favorites_add = "1";
                    // The new favorite takes its first field from getstaus_menu and its last from
                    // the fixed "1". Every other field is copied one to one from the menu.
                    MyAdapterMenuAll.this.favoritesActivity.arrayItemMenusFavorites.add(new ArrayItemMenuFavorites(status_favorites, system_id, name_th, config, group, sort, icon_menu, type, detail, system_bg, num_box, status_favorites_add));
                    try {
                        // Setting the status to "1" makes the next bind of this row collapse it.
                        arrayMenu.setstatus_favorites(status_favorites_add);
                        // Refreshes from the tapped row onward, passing the whole list size as the
                        // item count.
                        MyAdapterMenuAll.this.notifyItemRangeChanged(postion_holder, MyAdapterMenuAll.this.arrayItemMenus.size());
                        int count_menu = MyAdapterMenuAll.this.favoritesActivity.arrayItemMenusFavorites.size();
                        // The counter shows the size after the add; for example, five favorites
                        // before the tap give "(6/6)".
                        MyAdapterMenuAll.this.favoritesActivity.textNumMenu.setText("เมนูลัดหน้าหลัก (" + count_menu + "/6)");
                        MyAdapterMenuAll.this.favoritesActivity.myAdapterMenuFavorites.notifyDataSetChanged();
                        // Both lists are then refreshed in full through the adapter fields held by
                        // the activity, on top of the range change above.
                        MyAdapterMenuAll.this.favoritesActivity.myAdapterMenuAll.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Reached only when six or more favorites already exist.
                TastyToast.makeText(MyAdapterMenuAll.this.context, "ไม่สามารถเลือกได้มากกว่า 6 เมนู", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_menu_all_favorites, parent, false));
    }

    public MyAdapterMenuAll(ArrayList<ArrayItemMenu> arrayItemMenus, Context context, FavoritesActivity favoritesActivity) {
        this.context = context;
        this.arrayItemMenus = arrayItemMenus;
        this.favoritesActivity = favoritesActivity;
    }

    public int getItemCount() {
        return this.arrayItemMenus.size();
    }
}
