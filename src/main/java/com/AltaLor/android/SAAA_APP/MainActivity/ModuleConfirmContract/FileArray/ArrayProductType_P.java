package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One product of a type P or R contract: its name and quantity.
 */
public class ArrayProductType_P {
    private String TypeProduct;
    private String ProductQuan;

    public ArrayProductType_P(String TypeProduct, String ProductQuan) {
        this.TypeProduct = TypeProduct;
        this.ProductQuan = ProductQuan;
    }

    public String getTypeProduct() {
        return TypeProduct;
    }

    public String getProductQuan() {
        return ProductQuan;
    }
}
