// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.model;

/** The local user: id, and id status 1 = host, 0 = viewer. */
public class MySelfInfo {
    private static final MySelfInfo INSTANCE = new MySelfInfo();
    private String id;
    private int idStatus;

    public static MySelfInfo getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }
}
