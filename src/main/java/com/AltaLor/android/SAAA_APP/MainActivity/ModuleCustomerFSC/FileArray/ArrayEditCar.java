/*
 * Holds one car of a saved capacity while it is edited. car_seq is fixed at construction, and
 * every other field except CarUnit can be changed through a setter. Each code and its display name
 * are changed by separate setters, so a caller changing a type must set both to keep the row
 * consistent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved car of a customer's cutting capacity (car_seq "add" = added on this screen). */
public class ArrayEditCar {

    /**
     * The fields pair a code with its display name: CarType with StrTypeCarName, CarSubType with
     * StrCarSubTypeName, and CarCabType with StrCarCabTypeName. CarTypeOther is free text.
     */
    private String car_seq, CarType, StrTypeCarName, CarSubType, StrCarSubTypeName, CarCabType, StrCarCabTypeName, CarTypeOther, CarLicense, CarWeight, CarUnit, Remark;

    /**
     * car_seq comes first, and the rest follow the ArrayViewCar order, with CarTypeOther after the
     * cab-type name. ArrayAddCar instead takes CarTypeOther third, so copying between these
     * classes must map fields by name, not by position.
     */
    public ArrayEditCar(String car_seq, String CarType, String StrTypeCarName, String CarSubType, String StrCarSubTypeName, String CarCabType, String StrCarCabTypeName, String CarTypeOther, String CarLicense, String CarWeight, String CarUnit, String Remark) {
        this.car_seq = car_seq;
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

    /**
     * car_seq has no setter, so the identity of a saved row, or its "add" marker, cannot change
     * after construction.
     */
    public String getcar_seq() {
        return car_seq;
    }

    /**
     * Changing the code alone leaves StrTypeCarName, and therefore the displayed name, as it was.
     */
    public void setCarType(String CarType) {
        this.CarType = CarType;
    }

    public void setStrTypeCarName(String StrTypeCarName) {
        this.StrTypeCarName = StrTypeCarName;
    }

    public void setCarSubType(String CarSubType) {
        this.CarSubType = CarSubType;
    }

    public void setStrCarSubTypeName(String StrCarSubTypeName) {
        this.StrCarSubTypeName = StrCarSubTypeName;
    }

    public void setCarCabType(String CarCabType) {
        this.CarCabType = CarCabType;
    }

    public void setStrCarCabTypeName(String StrCarCabTypeName) {
        this.StrCarCabTypeName = StrCarCabTypeName;
    }

    public void setCarTypeOther(String CarTypeOther) {
        this.CarTypeOther = CarTypeOther;
    }

    public void setCarLicense(String CarLicense) {
        this.CarLicense = CarLicense;
    }

    /**
     * There is no setCarUnit, so a changed weight keeps the unit given to the constructor.
     */
    public void setCarWeight(String CarWeight) {
        this.CarWeight = CarWeight;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

}
