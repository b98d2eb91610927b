/*
 * A Serializable holder for one line of added work. Each of BOQ, owner, main work, sub work and
 * unit is kept as an id alongside its display text, location as an id only, together with the
 * amount, a description and the seq_no key. Every value is a String and none is parsed or checked
 * here. Being Serializable, a row can be put into an Intent or Bundle as it is. seq_no is set only
 * by the constructor, while every other field also has a setter, so a row can be edited in place
 * but keeps its key.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayAddWork implements Serializable {
    /**
     * The BOQ is held as three strings: the id, the number and the name.
     */
    private String strBoqId;
    private String strBoqNo;
    private String strBoqName;
    /**
     * Only the location's id is held; this class keeps no location name.
     */
    private String strLocationId;
    private String strOwnerId;
    private String strOwnerName;
    private String strMainWorkId;
    private String strMainWorkName;
    private String strSubWorkId;
    private String strSubWorkName;
    /**
     * The amount stays as text, and callers that need a number must convert it themselves.
     */
    private String strValueWork;
    private String strUnitId;
    private String strUnitName;
    private String strDescription;
    /**
     * This key is declared last but is the constructor's first argument.
     */
    private String seq_no;

    /**
     * All fifteen arguments are Strings, so swapping two of them still compiles. The order is
     * keySeq_no, then BOQ id/no/name, location id, owner id/name, main work id/name, sub work
     * id/name, amount, unit id/name and description.
     */
    public ArrayAddWork(String keySeq_no, String strBoqId, String strBoqNo, String strBoqName, String strLocationId, String strOwnerId, String strOwnerName, String strMainWorkId, String strMainWorkName, String strSubWorkId, String strSubWorkName, String strValueWork, String strUnitId, String strUnitName, String strDescription) {
        this.seq_no = keySeq_no;
        this.strBoqId = strBoqId;
        this.strBoqNo = strBoqNo;
        this.strBoqName = strBoqName;
        this.strLocationId = strLocationId;
        this.strOwnerId = strOwnerId;
        this.strOwnerName = strOwnerName;
        this.strMainWorkId = strMainWorkId;
        this.strMainWorkName = strMainWorkName;
        this.strSubWorkId = strSubWorkId;
        this.strSubWorkName = strSubWorkName;
        this.strValueWork = strValueWork;
        this.strUnitId = strUnitId;
        this.strUnitName = strUnitName;
        this.strDescription = strDescription;
    }

    public String getStrValueWork() {
        return strValueWork;
    }

    public String getStrDescription() {
        return strDescription;
    }

    /**
     * seq_no has no setter, so it keeps the value given at construction.
     */
    public String getSeq_no() {
        return seq_no;
    }

    public String getStrOwnerId() {
        return strOwnerId;
    }

    public String getStrMainWorkId() {
        return strMainWorkId;
    }

    public String getStrSubWorkId() {
        return strSubWorkId;
    }

    public String getStrUnitId() {
        return strUnitId;
    }

    public String getStrBoqName() {
        return strBoqName;
    }

    public String getStrBoqId() {
        return strBoqId;
    }

    public String getStrBoqNo() {
        return strBoqNo;
    }

    public String getStrOwnerName() {
        return strOwnerName;
    }

    public String getStrMainWorkName() {
        return strMainWorkName;
    }

    public String getStrSubWorkName() {
        return strSubWorkName;
    }

    public String getStrUnitName() {
        return strUnitName;
    }

    public String getStrLocationId() {
        return strLocationId;
    }

    /**
     * Setters exist for every field except seq_no, which allows a row to be edited without
     * changing its key.
     */
    public void setStrBoqId(String strBoqId) {
        this.strBoqId = strBoqId;
    }

    public void setStrBoqNo(String strBoqNo) {
        this.strBoqNo = strBoqNo;
    }

    public void setStrBoqName(String strBoqName) {
        this.strBoqName = strBoqName;
    }

    public void setStrLocationId(String strLocationId) {
        this.strLocationId = strLocationId;
    }

    public void setStrOwnerId(String strOwnerId) {
        this.strOwnerId = strOwnerId;
    }

    public void setStrOwnerName(String strOwnerName) {
        this.strOwnerName = strOwnerName;
    }

    public void setStrMainWorkId(String strMainWorkId) {
        this.strMainWorkId = strMainWorkId;
    }

    public void setStrMainWorkName(String strMainWorkName) {
        this.strMainWorkName = strMainWorkName;
    }

    public void setStrSubWorkId(String strSubWorkId) {
        this.strSubWorkId = strSubWorkId;
    }

    public void setStrSubWorkName(String strSubWorkName) {
        this.strSubWorkName = strSubWorkName;
    }

    /**
     * Any string is accepted, including an empty one or null.
     */
    public void setStrValueWork(String strValueWork) {
        this.strValueWork = strValueWork;
    }

    public void setStrUnitId(String strUnitId) {
        this.strUnitId = strUnitId;
    }

    public void setStrUnitName(String strUnitName) {
        this.strUnitName = strUnitName;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

}
