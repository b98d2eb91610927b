/*
 * Collects config entries into one flat list. When several groups are asked for at once they
 * arrive together, and each entry's groupId tells which group it belongs to.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/** Answer of APIServicePlant.GetConfig: the entries of the groups asked for. */
public class ConfigsConstant {
    /**
     * Starts empty, so a reply lacking arrayData reads as no entries.
     */
    private List<Data> arrayData = new ArrayList<>();

    public List<Data> getArrayData() {
        return arrayData;
    }

    public static class Data {
        private String configId = "";
        private String groupId = "";
        private String nodeNameTh = "";

        public String getConfigId() {
            return configId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getNodeNameTh() {
            return nodeNameTh;
        }
    }
}
