/*
 * Shows the current favorite menus in a RecyclerView, each with an icon, a name and a delete
 * button, and removes a favorite when its button is tapped. The list it displays comes from the
 * constructor, while deletes act on FavoritesActivity.arrayItemMenusFavorites and arrayItemMenus.
 * Rows and notifications therefore agree only when the activity passed in that same favorites
 * list. Deleting a favorite sets the matching menu back to status "0", which MyAdapterMenuAll uses
 * to show that menu again, then updates the counter and refreshes both adapters.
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

import java.util.ArrayList;

public class MyAdapterMenuFavorites extends RecyclerView.Adapter<MyAdapterMenuFavorites.MyViewHolder> {
    private ArrayList<ArrayItemMenuFavorites> arrayItemMenuFavorites;
    private Context context;
    private FavoritesActivity favoritesActivity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Bitmap icon;
        public ImageView imageIcon;
        public RelativeLayout layoutRoot;
        public MaterialRippleLayout rippledelete;
        public TextView textName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.layoutRoot = itemView.findViewById(R.id.root_view);
            this.imageIcon = itemView.findViewById(R.id.icon_menu);
            this.textName = itemView.findViewById(R.id.name);
            this.rippledelete = itemView.findViewById(R.id.delete);
        }
    }

    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final int resIconProfile;
        Resources resProfile;
        final ArrayItemMenuFavorites favorites = this.arrayItemMenuFavorites.get(position);
        String drawableIcon = favorites.geticon_menu();
        // Cleared before the lookup, so a recycled holder never keeps the previous row's icon.
        holder.icon = null;
        if (drawableIcon.length() != 0) {
            resProfile = this.context.getResources();
            resIconProfile = resProfile.getIdentifier(drawableIcon, "drawable", this.context.getPackageName());
            if (resIconProfile != 0) {
                holder.icon = ((BitmapDrawable) resProfile.getDrawable(resIconProfile)).getBitmap();
            }
        }
        holder.imageIcon.setImageBitmap(holder.icon);
        holder.textName.setText(favorites.getsystem_name_th());
        // Favorites with system_id 7, 12 or 13 stay in the list and count toward the total, but
        // their rows are collapsed.
        if (favorites.getsystem_id().equals("7") || favorites.getsystem_id().equals("12") || favorites.getsystem_id().equals("13")) {
            holder.layoutRoot.setVisibility(View.GONE);
        } else {
            holder.layoutRoot.setVisibility(View.VISIBLE);
        }
        holder.rippledelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // NO_POSITION means the holder is being removed or the layout has not caught up,
                // so the tap is dropped before anything changes.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Set before the lookup, so it is raised even when no matching menu is found.
                MyAdapterMenuFavorites.this.favoritesActivity.StatusChange = "1";
                int i = 0;
                while (true) {
                    // Finds the first menu with the same system_id and resets its flag. When none
                    // matches, the loop simply ends and only the favorite is removed.
                    if (i < MyAdapterMenuFavorites.this.favoritesActivity.arrayItemMenus.size()) {
                        ArrayItemMenu arrayItemMenu = MyAdapterMenuFavorites.this.favoritesActivity.arrayItemMenus.get(i);
                        if (arrayItemMenu.getsystem_id().equals(favorites.getsystem_id())) {
                            arrayItemMenu.setstatus_favorites("0");
                            break;
                        }
                        i = i + 1;
                    } else {
                        break;
                    }
                }
                try {
                    // Read at click time rather than bind time, because earlier deletions shift
                    // rows. A holder with no position is ignored at the start of the click.
                    int adapterPosition = holder.getAdapterPosition();
                    // Removal shifts later rows up by one, so notifyItemRemoved is followed by a
                    // range change from the same position. For example, deleting row 1 of four
                    // leaves three rows and refreshes from position 1 with count 3.
                    MyAdapterMenuFavorites.this.favoritesActivity.arrayItemMenusFavorites.remove(adapterPosition);
                    MyAdapterMenuFavorites.this.notifyItemRemoved(adapterPosition);
                    MyAdapterMenuFavorites.this.notifyItemRangeChanged(adapterPosition, MyAdapterMenuFavorites.this.favoritesActivity.arrayItemMenusFavorites.size());
                    int count_menu = MyAdapterMenuFavorites.this.favoritesActivity.arrayItemMenusFavorites.size();
                    // The counter shows the size after removal, out of six.
                    MyAdapterMenuFavorites.this.favoritesActivity.textNumMenu.setText("เมนูลัดหน้าหลัก (" + count_menu + "/6)");
                    MyAdapterMenuFavorites.this.favoritesActivity.myAdapterMenuFavorites.notifyDataSetChanged();
                    // Lets the all-menu list rebind, so the menu whose status was reset to "0"
                    // shows there again.
                    MyAdapterMenuFavorites.this.favoritesActivity.myAdapterMenuAll.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public MyAdapterMenuFavorites(ArrayList<ArrayItemMenuFavorites> arrayItemMenuFavorites, Context context, FavoritesActivity favoritesActivity) {
        this.context = context;
        this.arrayItemMenuFavorites = arrayItemMenuFavorites;
        this.favoritesActivity = favoritesActivity;
    }

    public int getItemCount() {
        return this.arrayItemMenuFavorites.size();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_menu_item_favorites, null));
    }
}
