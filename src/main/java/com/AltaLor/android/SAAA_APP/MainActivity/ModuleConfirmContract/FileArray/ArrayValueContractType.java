package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

import java.util.ArrayList;

/**
 * One contract group on the confirm screen: its label ("group.name", e.g. "s.สัญญาซื้อขาย") and its contracts.
 */
public class ArrayValueContractType {
    private String ContractType;
    private ArrayList<ArrayValueContract> arrayValueContract;

    public ArrayValueContractType(String ContractType, ArrayList<ArrayValueContract> arrayValueContract) {
        this.ContractType = ContractType;
        this.arrayValueContract = arrayValueContract;
    }

    public String getContractType() {
        return ContractType;
    }

    public ArrayList<ArrayValueContract> getarrayValueContract() {
        return arrayValueContract;
    }
}
