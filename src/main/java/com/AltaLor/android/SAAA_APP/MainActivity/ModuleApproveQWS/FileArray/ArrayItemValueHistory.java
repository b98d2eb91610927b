/*
 * Carries one item of a history list: the same strings and nested lists as the approval item, plus
 * approve_status_item_name, which has its own getter. All values are fixed by the constructor
 * except StatusApproveItem, which the setter can replace. Getters return the stored lists
 * themselves rather than copies, so edits through a returned list change this item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

import java.util.ArrayList;

public class ArrayItemValueHistory {
    private String seq_no_item, approve_status_item, approve_status_item_name, driven_no, receive_dateout, weight_gt, weight_bdt, quality, cut_name, comment_mos1, comment_mos2, StatusApproveItem, comment_cut;
    /**
     * The constructor overwrites this with its argument, so this empty list is never seen, and
     * passing null makes the getter return null.
     */
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s = new ArrayList<>();
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s = new ArrayList<>();
    /**
     * There is no initializer here; the constructor assigns this from its argument.
     */
    private ArrayList<ArrayValueCut> arrayValueCuts;

    /**
     * This takes sixteen positional arguments, and approve_status_item_name is third, right after
     * approve_status_item. Compared with ArrayItemValueApprove's constructor, every later argument
     * sits one place further on.
     */
    public ArrayItemValueHistory(String seq_no_item, String approve_status_item, String approve_status_item_name, String driven_no, String receive_dateout, String weight_gt, String weight_bdt, String quality, String cut_name, String comment_mos1, String comment_mos2,
                                 ArrayList<ArraySubItemValue1> arraySubItemValue1s, ArrayList<ArraySubItemValue2> arraySubItemValue2s, String StatusApproveItem, ArrayList<ArrayValueCut> arrayValueCuts, String comment_cut) {
        this.seq_no_item = seq_no_item;
        this.approve_status_item = approve_status_item;
        this.approve_status_item_name = approve_status_item_name;
        this.driven_no = driven_no;
        this.receive_dateout = receive_dateout;
        this.weight_gt = weight_gt;
        this.weight_bdt = weight_bdt;
        this.quality = quality;
        this.cut_name = cut_name;
        this.comment_mos1 = comment_mos1;
        this.comment_mos2= comment_mos2;
        this.arraySubItemValue1s = arraySubItemValue1s;
        this.arraySubItemValue2s = arraySubItemValue2s;
        this.StatusApproveItem = StatusApproveItem;
        this.arrayValueCuts = arrayValueCuts;
        this.comment_cut = comment_cut;
    }

    public ArrayList<ArraySubItemValue1> getArraySubItemValue1s() {
        return arraySubItemValue1s;
    }

    public ArrayList<ArraySubItemValue2> getArraySubItemValue2s() {
        return arraySubItemValue2s;
    }

    public ArrayList<ArrayValueCut> getArrayValueCuts() {
        return arrayValueCuts;
    }

    public String getComment_cut() {
        return comment_cut;
    }

    public String getComment_mos1() {
        return comment_mos1;
    }

    public String getComment_mos2() {
        return comment_mos2;
    }

    public String getCut_name() {
        return cut_name;
    }

    public String getDriven_no() {
        return driven_no;
    }

    public String getQuality() {
        return quality;
    }

    public String getReceive_dateout() {
        return receive_dateout;
    }

    public String getStatusApproveItem() {
        return StatusApproveItem;
    }

    public String getWeight_bdt() {
        return weight_bdt;
    }

    public String getWeight_gt() {
        return weight_gt;
    }

    public String getapprove_status_item() {
        return approve_status_item;
    }

    public String getapprove_status_item_name() {
        return approve_status_item_name;
    }

    public String getseq_no_item() {
        return seq_no_item;
    }

    /**
     * This is the only mutator. approve_status_item and approve_status_item_name keep their
     * constructed values.
     */
    public void setStatusApproveItem(String statusApproveItem) {
        StatusApproveItem = statusApproveItem;
    }
}
