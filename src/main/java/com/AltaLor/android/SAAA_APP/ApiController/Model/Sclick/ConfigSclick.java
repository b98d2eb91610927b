/*
 * Holds seven lists of lookup entries read from one JSON response through Gson: companies, config
 * constants, departments, employees, positions, sections and sites. Every entry type has an id and
 * a name as strings, and companies also carry a group. The class exposes getters only. Each list
 * is null rather than empty when its key is absent.
 */
package com.AltaLor.android.SAAA_APP.ApiController.Model.Sclick;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigSclick {
    /**
     * Each SerializedName value matches its field name exactly, so it pins the JSON key even if
     * the field is renamed later.
     */
    @SerializedName("companies")
    private List<companiesValue> companies;
    @SerializedName("configConstants")
    private List<configConstantsValue> configConstants;
    @SerializedName("departments")
    private List<departmentsValue> departments;
    @SerializedName("employees")
    private List<employeesValue> employees;
    @SerializedName("positions")
    private List<positionsValue> positions;
    @SerializedName("sections")
    private List<sectionsValue> sections;
    @SerializedName("sites")
    private List<sitesValue> sites;

    public List<companiesValue> getCompanies() {
        return companies;
    }
    public List<configConstantsValue> getConfigConstants() {
        return configConstants;
    }
    public List<departmentsValue> getDepartments() {
        return departments;
    }
    public List<employeesValue> getEmployees() {
        return employees;
    }
    public List<positionsValue> getPositions() {
        return positions;
    }
    public List<sectionsValue> getSections() {
        return sections;
    }
    public List<sitesValue> getSites() {
        return sites;
    }

    /**
     * Ids are strings, not numbers, so matching an entry means a string comparison, and values
     * such as "07" and "7" count as different ids.
     */
    public class employeesValue {
        String id;
        String name;

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class sectionsValue {
        String id;
        String name;

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class departmentsValue {
        String id;
        String name;

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class sitesValue {
        String id;
        String name;

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * This is the only entry type with a third field, and this class gives group no meaning beyond
     * holding the string.
     */
    public class companiesValue {
        String group;
        String id;
        String name;

        public String getGroup() {
            return group;
        }
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    public class positionsValue {
        String id;
        String name;

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * It has the same id and name pair as the other entry types, and is kept as its own class so
     * that each list has a distinct element type.
     */
    public class configConstantsValue {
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
