/*
 * Immutable event value that carries a gag string together with the group id and node name it
 * belongs to, all set only in the constructor.
 */
package com.fenlalor.pcn.rongyun.bean;

public class GagGroupEvent {

    private String gagStr;
    private String groupId;
    private String nodeName;

    public GagGroupEvent(String str,String groupId,String nodeName) {
        gagStr = str;
        this.groupId=groupId;
        this.nodeName=nodeName;
    }

    public String getGagStr() {
        return gagStr;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getNodeName() {
        return nodeName;
    }
}
