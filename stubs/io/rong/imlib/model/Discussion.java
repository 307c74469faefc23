// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Discussion {
    private final String id;
    private String name;
    private String creatorId;
    private boolean open = true;
    private final List<String> memberIdList = new ArrayList<>();

    public Discussion(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Discussion(String id, String name, String creatorId, List<String> memberIdList) {
        this(id, name);
        this.creatorId = creatorId;
        this.memberIdList.addAll(memberIdList);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    /** True when every member may invite others. */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** The live member list. */
    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
