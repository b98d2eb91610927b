package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

public class ArrayDataQueueFeedStock{
    private String queue_no;
    private String receive_date;
    private String factory_id;
    private String factory_name;
    private String branch_id;
    private String branch_name;
    private String receive_time;
    private String user_id;
    private String user_name;
    /**
     * The record keeps its own mlm and factory keys, so it can be matched against the id held by a
     * customer or factory group.
     */
    private String mlm_id;
    private String mlm_name;
    private String product_id;
    private String product_name;
    private String status_id;
    private String status_name;

    /**
     * All fifteen parameters are String, so passing them out of order still compiles; callers must
     * follow this exact order, where receive_time comes after the branch pair, not next to
     * receive_date.
     */
    public ArrayDataQueueFeedStock(String queue_no,
                                   String receive_date,
                                   String factory_id,
                                   String factory_name,
                                   String branch_id,
                                   String branch_name,
                                   String receive_time,
                                   String user_id,
                                   String user_name,
                                   String mlm_id,
                                   String mlm_name,
                                   String product_id,
                                   String product_name,
                                   String status_id,
                                   String status_name) {
        this.queue_no = queue_no;
        this.receive_date = receive_date;
        this.factory_id = factory_id;
        this.factory_name = factory_name;
        this.branch_id = branch_id;
        this.branch_name = branch_name;
        this.receive_time = receive_time;
        this.user_id = user_id;
        this.user_name = user_name;
        this.mlm_id = mlm_id;
        this.mlm_name = mlm_name;
        this.product_id = product_id;
        this.product_name = product_name;
        this.status_id = status_id;
        this.status_name = status_name;
    }

    public String getBranch_id() {
        return branch_id;
    }
    public String getBranch_name() {
        return branch_name;
    }
    public String getFactory_id() {
        return factory_id;
    }
    public String getFactory_name() {
        return factory_name;
    }
    public String getMlm_id() {
        return mlm_id;
    }
    public String getMlm_name() {
        return mlm_name;
    }
    public String getProduct_id() {
        return product_id;
    }
    public String getProduct_name() {
        return product_name;
    }
    public String getQueue_no() {
        return queue_no;
    }
    public String getReceive_date() {
        return receive_date;
    }
    public String getReceive_time() {
        return receive_time;
    }
    public String getStatus_id() {
        return status_id;
    }
    public String getStatus_name() {
        return status_name;
    }
    public String getUser_id() {
        return user_id;
    }
    public String getUser_name() {
        return user_name;
    }
    /**
     * Branch and user are the only settable fields; these four setters let those values be
     * replaced after construction while the rest stay as given.
     */
    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }
    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
