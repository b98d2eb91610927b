/*
 * Forwards all twelve values to the base tile and adds no fields or methods of its own. A
 * favourites tile therefore stores, returns and updates its badge and favourite flag exactly as
 * the base tile does.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One tile of the favourites grid, cached as JSON in TempItemMenuFavorites.
 */
public class ArrayItemMenuFavorites extends ArrayItemMenuDefault {

    public ArrayItemMenuFavorites(String staus_menu, String system_id, String system_name_th, String sysystem_config, String system_group, String system_sort, String icon_menu, String system_type, String system_detail, String system_bg, String num_box, String status_favorites) {
        super(staus_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, status_favorites);
    }
}
