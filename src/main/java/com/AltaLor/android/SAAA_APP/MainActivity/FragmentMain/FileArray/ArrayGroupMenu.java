/*
 * Groups one menu section: its id, name and icon, plus a full list of tiles and a shorter preview
 * list. Nothing here checks the size of the preview list or whether its tiles also appear in the
 * full list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

import java.util.ArrayList;

/**
 * One menu group (get_menu_item item_group_menu) with all its tiles and the first three of them.
 */
public class ArrayGroupMenu {

    private String id;
    private String name;
    private String icon;
    /**
     * Both lists are stored by reference, and the getters return these same objects, so changes
     * made through them change this group.
     */
    private ArrayList<ArrayItemMenu> arrayItemMenus;
    private ArrayList<ArrayItemMenuExp> arrayItemMenuExp;

    public ArrayGroupMenu(String id, String name, String icon, ArrayList<ArrayItemMenu> arrayItemMenus, ArrayList<ArrayItemMenuExp> arrayItemMenuExp) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.arrayItemMenus = arrayItemMenus;
        this.arrayItemMenuExp = arrayItemMenuExp;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String geticon() {
        return icon;
    }

    public ArrayList<ArrayItemMenu> getArrayItemMenus() {
        return arrayItemMenus;
    }

    public ArrayList<ArrayItemMenuExp> getArrayItemMenuExp() {
        return arrayItemMenuExp;
    }
}
