/*
 * Holds one car of the cutting capacity as plain strings, fixed at construction and read through
 * getters. Each coded field comes with a display name: CarType with StrTypeCarName, CarSubType
 * with StrCarSubTypeName, and CarCabType with StrCarCabTypeName.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A car of the cutting capacity, kept while registering until it is sent. */
public class ArrayAddCar {

    /**
     * CarTypeOther is the free text for the type, and CarWeight is paired with CarUnit.
     */
    private String CarType, StrTypeCarName, CarTypeOther, CarSubType, StrCarSubTypeName, CarCabType, StrCarCabTypeName, CarLicense, CarWeight, CarUnit, Remark;

    /**
     * All eleven arguments are positional Strings, so swapped arguments still compile.
     * CarTypeOther comes third here but seventh in ArrayViewCar and ArrayEditCar.
     */
    public ArrayAddCar(String CarType, String StrTypeCarName, String CarTypeOther, String CarSubType, String StrCarSubTypeName, String CarCabType, String StrCarCabTypeName, String CarLicense, String CarWeight, String CarUnit, String Remark) {
        this.CarType = CarType;
        this.StrTypeCarName = StrTypeCarName;
        this.CarTypeOther = CarTypeOther;
        this.CarSubType = CarSubType;
        this.StrCarSubTypeName = StrCarSubTypeName;
        this.CarCabType = CarCabType;
        this.StrCarCabTypeName = StrCarCabTypeName;
        this.CarLicense = CarLicense;
        this.CarWeight = CarWeight;
        this.CarUnit = CarUnit;
        this.Remark = Remark;
    }

    public String getCarType() {
        return CarType;
    }

    public String getStrTypeCarName() {
        return StrTypeCarName;
    }

    public String getCarTypeOther() {
        return CarTypeOther;
    }

    public String getCarSubType() {
        return CarSubType;
    }

    public String getStrCarSubTypeName() {
        return StrCarSubTypeName;
    }

    public String getCarCabType() {
        return CarCabType;
    }

    public String getStrCarCabTypeName() {
        return StrCarCabTypeName;
    }

    public String getCarLicense() {
        return CarLicense;
    }

    public String getCarWeight() {
        return CarWeight;
    }

    public String getCarUnit() {
        return CarUnit;
    }

    public String getRemark() {
        return Remark;
    }

}
