/*
 * Holds one car of a saved capacity as eleven strings, fixed at construction and read only through
 * getters. MyAdapterViewPerformanceCarFSC reads the type, cab type, license, weight, unit and
 * remark from it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A car of a customer's capacity as the view screen shows it. */
public class ArrayViewCar {

    /**
     * The fields pair a code with its display name, as in the other car classes. CarTypeOther is
     * only shown when CarType is "6".
     */
    private String CarType, StrTypeCarName, CarSubType, StrCarSubTypeName, CarCabType, StrCarCabTypeName, CarTypeOther, CarLicense, CarWeight, CarUnit, Remark;

    /**
     * This argument order, with CarTypeOther after StrCarCabTypeName, matches ArrayEditCar without
     * car_seq but not ArrayAddCar.
     */
    public ArrayViewCar(String CarType, String StrTypeCarName, String CarSubType, String StrCarSubTypeName, String CarCabType, String StrCarCabTypeName, String CarTypeOther, String CarLicense, String CarWeight, String CarUnit, String Remark) {
        this.CarType = CarType;
        this.StrTypeCarName = StrTypeCarName;
        this.CarSubType = CarSubType;
        this.StrCarSubTypeName = StrCarSubTypeName;
        this.CarCabType = CarCabType;
        this.StrCarCabTypeName = StrCarCabTypeName;
        this.CarTypeOther = CarTypeOther;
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

    public String getCarTypeOther() {
        return CarTypeOther;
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
