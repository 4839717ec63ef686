/*
 * Holds one drug line with two setter families for the same fields. Each medicine-named setter
 * forwards to its drug-named partner, so whichever runs last decides the value.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One drug of a prescription. The list reads the public fields directly; both reply formats fill
 * them.
 */
public class PrescriptionDetailBean {

    public String drugName;
    public String drugDescription;
    public String quantity;
    public String quantityUnit;
    public String usage;
    public String frequency;
    public String dosage;
    public String dosageUnit;
    /**
     * amount, drugCode, itemNo and medicinePrice are private and have only setters.
     */
    private String amount;
    private String drugCode;
    private String itemNo;
    private String medicinePrice;

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setMedicineName(String medicineName) { setDrugName(medicineName); }

    public void setDrugSpec(String drugSpec) {
        this.drugDescription = drugSpec;
    }

    public void setMedicineSpec(String medicineSpec) { setDrugSpec(medicineSpec); }

    public void setUnits(String units) {
        this.quantity = units;
    }

    /**
     * setMedicineDosage fills quantity through setUnits, not dosage; the dosage field is filled by
     * setMedicineDosageValue.
     */
    public void setMedicineDosage(String medicineDosage) { setUnits(medicineDosage); }

    public void setDrugUnits(String drugUnits) {
        this.quantityUnit = drugUnits;
    }

    /**
     * setMedicineDosageForm fills quantityUnit, the same field setDrugUnits writes.
     */
    public void setMedicineDosageForm(String medicineDosageForm) { setDrugUnits(medicineDosageForm); }

    public void setAdministration(String administration) {
        this.usage = administration;
    }

    public void setMedicineUsagae(String medicineUsagae) { setAdministration(medicineUsagae); }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setUsingRate(String usingRate) { setFrequency(usingRate); }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setMedicineDosageValue(String medicineDosageValue) { setDosage(medicineDosageValue); }

    /**
     * dosageUnit has only this setter and no drug-named partner.
     */
    public void setMedicineDosageUnit(String medicineDosageUnit) {
        this.dosageUnit = medicineDosageUnit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setMedicinePrice(String medicinePrice) {
        this.medicinePrice = medicinePrice;
    }
}
