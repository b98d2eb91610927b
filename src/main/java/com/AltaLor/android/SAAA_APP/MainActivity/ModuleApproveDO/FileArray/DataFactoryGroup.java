/*
 * Groups a list of ArrayListingApproveDO rows under one head id and name, along with three status
 * and comment strings. The list passed in is stored and returned as the same reference, so rows
 * that a caller adds or removes show up in the group, and the reverse also holds. Equality and
 * toString use only the head id and name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;

import java.util.ArrayList;

public class DataFactoryGroup {

    /**
     * The three trailing strings bind by position to StatusApprove, CommentApprove and
     * StatusApproveHead, in that order.
     */
    public DataFactoryGroup(String factory_id_head, String factory_name_head, ArrayList<ArrayListingApproveDO> arrayListingApproveDOS, String statusApprove, String commentApprove, String statusApproveHead) {
        this.factory_id_head = factory_id_head;
        this.factory_name_head = factory_name_head;
        this.arrayListingApproveDOS = arrayListingApproveDOS;
        StatusApprove = statusApprove;
        CommentApprove = commentApprove;
        StatusApproveHead = statusApproveHead;
    }

    private String factory_id_head;

    private String factory_name_head;

    private ArrayList<ArrayListingApproveDO> arrayListingApproveDOS;

    private String StatusApprove;

    private String CommentApprove;

    /**
     * StatusApproveHead has no setter, so it keeps the value given to the constructor.
     */
    private String StatusApproveHead;

    public String getCommentApprove() {
        return CommentApprove;
    }

    public String getStatusApprove() {
        return StatusApprove;
    }

    public void setCommentApprove(String commentApprove) {
        CommentApprove = commentApprove;
    }

    public void setStatusApprove(String statusApprove) {
        StatusApprove = statusApprove;
    }

    public ArrayList<ArrayListingApproveDO> getArrayListingApproveDOS() {
        return arrayListingApproveDOS;
    }

    public void setArrayListingApproveDOS(ArrayList<ArrayListingApproveDO> arrayListingApproveDOS) {
        this.arrayListingApproveDOS = arrayListingApproveDOS;
    }


    public String getName() {
        return factory_name_head;
    }

    public void setName(String name) {
        this.factory_name_head = name;
    }

    public String getId() {
        return factory_id_head;
    }

    public void setId(String id) {
        this.factory_id_head = id;
    }

    public String getStatusApproveHead() {
        return StatusApproveHead;
    }

    @Override
    public boolean equals(Object o) {

        // Two groups with the same head id and name are equal even if their row lists or statuses
        // differ; the other group's name must be non-null, and null ids match each other.
        if(o instanceof DataFactoryGroup){
            DataFactoryGroup c = (DataFactoryGroup)o;
            if(c.getName().equals(factory_name_head) && (factory_id_head == null ? c.getId() == null : factory_id_head.equals(c.getId())) ){
                return true;
            }
        }
        return false;

    }
    @Override
    public String toString() {
        return factory_name_head;
    }
}
