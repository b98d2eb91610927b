/*
 * Holds one approval-flow record as thirteen strings set in the constructor; only the id and name
 * can change afterwards. toString returns the flow name, and equality looks at the name and id
 * alone, so two records that differ only in other fields count as equal.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

public class ArrayFlowApprove
{
  private String flow_id;
  private String ms_id;
  private String comp_id;
  private String group_id;
  private String branch_id;
  private String flow_name;
  private String system_id;
  private String approve_topic_id;
  private String money_id;
  private String approve_type_id;
  private String rp_status;
  private String active_status;
  private String flowText;
  
  public ArrayFlowApprove(String flow_id, String ms_id, String comp_id, String group_id, String branch_id, String flow_name, String system_id, String approve_topic_id, String money_id, String approve_type_id, String rp_status, String active_status, String flowText)
  {
    this.flow_id = flow_id;
    this.ms_id = ms_id;
    this.comp_id = comp_id;
    this.group_id = group_id;
    this.branch_id = branch_id;
    this.flow_name = flow_name;
    this.system_id = system_id;
    this.approve_topic_id = approve_topic_id;
    this.money_id = money_id;
    this.approve_type_id = approve_type_id;
    this.rp_status = rp_status;
    this.active_status = active_status;
    this.flowText = flowText;
  }
  
  /**
   * getId and getName expose flow_id and flow_name under shorter names, and setId and setName
   * write those same fields.
   */
  public String getId()
  {
    return flow_id;
  }
  
  public String getName()
  {
    return flow_name;
  }
  
  public String getMs_id()
  {
    return ms_id;
  }
  
  public String getComp_id()
  {
    return comp_id;
  }
  
  public String getGroup_id()
  {
    return group_id;
  }
  
  public String getBranch_id()
  {
    return branch_id;
  }
  
  public String getSystem_id()
  {
    return system_id;
  }
  
  public String getMoney_id()
  {
    return money_id;
  }
  
  public String getRp_status()
  {
    return rp_status;
  }
  
  public String getApprove_topic_id()
  {
    return approve_topic_id;
  }
  
  public String getApprove_type_id()
  {
    return approve_type_id;
  }
  
  public String getActive_status()
  {
    return active_status;
  }
  
  public String getFlowText()
  {
    return flowText;
  }
  
  public void setId(String id)
  {
    flow_id = id;
  }
  
  public void setName(String name)
  {
    flow_name = name;
  }
  
  public String toString()
  {
    return flow_name;
  }
  
  public boolean equals(Object o)
  {
    if ((o instanceof ArrayFlowApprove))
    {
      ArrayFlowApprove c = (ArrayFlowApprove)o;
      // Names are compared with equals called on the other record's name. Ids match when both are
      // null or are equal strings: ("7","A") equals ("7","A") but not (null,"A").
      if ((c.getName().equals(flow_name)) && (c.getId() == null ? flow_id == null : c.getId().equals(flow_id))) {
        return true;
      }
    }
    // Returns false for any object that is not an ArrayFlowApprove, including null.
    return false;
  }
}
