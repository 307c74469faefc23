/*
 * Carries a message plus, optionally, an array of user ids, a names string and a type. The
 * one-argument constructor sets only the message, so getList, getUser_name and getType return null
 * until setType is called; only the type has a setter.
 */
package com.fenlalor.pcn.ben;

public class DisscusionAddMemberEvent {
    private String mMsg;
    private String[] user_id;
    private String user_name;
    public static final String DISSCUSION_ADD_MEMBEREVENT = "讨论组加人事件";
    private String type;
    public DisscusionAddMemberEvent(String msg,String[] id,String names,String type){
        this.user_id=id;
        this.user_name=names;
        this.type=type;
        mMsg=msg;
    }

    public String getUser_name() {
        return user_name;
    }


    public DisscusionAddMemberEvent(String msg){
        this.mMsg=msg;
    }
    public String getMsg() {
        return mMsg;
    }

    /**
     * Returns the array itself, not a copy, so writes to it change this event's contents.
     */
    public String[] getList() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
