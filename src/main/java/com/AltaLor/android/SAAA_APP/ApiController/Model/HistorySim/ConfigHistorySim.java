/*
 * Holds one configuration response as four lists of id and name pairs, plus a month string and a
 * year string. Each list's element type carries only those two strings. The class has getters but
 * no setters, so its values can only come from reflective mapping such as Gson's.
 */
package com.AltaLor.android.SAAA_APP.ApiController.Model.HistorySim;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigHistorySim {
    /**
     * Neither this field nor year carries SerializedName, so Gson matches them by field name, and
     * an absent key leaves them null.
     */
    String month;
    String year;

    @SerializedName("configs")
    private List<configsValue> configs;
    @SerializedName("historyYears")
    private List<historyYearsValue> historyYears;
    @SerializedName("phones")
    private List<phonesValue> phones;
    @SerializedName("reportTypes")
    private List<reportTypesValue> reportTypes;

    public List<configsValue> getConfigs() {
        return configs;
    }
    public List<historyYearsValue> getHistoryYears() {
        return historyYears;
    }
    public String getMonth() {
        return month;
    }
    public List<phonesValue> getPhones() {
        return phones;
    }
    public List<reportTypesValue> getReportTypes() {
        return reportTypes;
    }
    public String getYear() {
        return year;
    }

    /**
     * The three classes below repeat this id and name shape and differ only in the list that holds
     * them.
     */
    public class configsValue {
        String id;
        String name;
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class historyYearsValue {
        String id;
        String name;
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class phonesValue {
        String id;
        String name;
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class reportTypesValue {
        String id;
        String name;
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }
}
