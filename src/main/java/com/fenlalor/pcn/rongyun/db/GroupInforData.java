/*
 * Holds one GROUPINFO row as eleven strings in public fields, so callers can set them directly or
 * through the setters. The full constructor takes the values in column order, matching how
 * GroupDao.readEntity passes cursor values positionally, and the setters are what GroupDao uses to
 * refresh an existing instance. The id-only constructor leaves every other field null, which
 * GroupDao.bindValues then stores as NULL columns.
 */
package com.fenlalor.pcn.rongyun.db;

/**
 * Entity mapped to table GROUPINFO.
 */
public class GroupInforData {

    /**
     * Primary key value that GroupDao uses directly as the entity key; it must be non-null before
     * the entity is written.
     */
    public String Id;
    public String Groupname;
    public String Descript;
    public String Creater;
    public String Createtime;
    public String Groupstate;
    public String Dismisstime;
    public String CreateNodecode;
    public String CreateNodename;
    /**
     * Kept as a string because the column is TEXT; it is never converted to a number here.
     */
    public String PersonCount;
    public String GroupType;

    /**
     * Every field except Id stays null, so saving this instance writes NULL into all other
     * columns.
     */
    public GroupInforData(String id) {
        this.Id = id;
    }

    /**
     * The parameter order must match the GROUPINFO column order, because GroupDao calls this with
     * cursor values by position.
     */
    public GroupInforData(String Id, String Groupname, String Descript, String Creater, String Createtime, String Groupstate, String Dismisstime, String CreateNodecode, String CreateNodename, String PersonCount, String GroupType) {
        this.Id = Id;
        this.Groupname = Groupname;
        this.Descript = Descript;
        this.Creater = Creater;
        this.Createtime = Createtime;
        this.Groupstate = Groupstate;
        this.Dismisstime = Dismisstime;
        this.CreateNodecode = CreateNodecode;
        this.CreateNodename = CreateNodename;
        this.PersonCount = PersonCount;
        this.GroupType = GroupType;
    }


    public String getGroupType() {
        return GroupType;
    }

    /**
     * Also called by GroupDao when refreshing from the last column, GROUP_TYPE at offset + 10.
     */
    public void setGroupType(String groupType) {
        GroupType = groupType;
    }

    public String getPersonCount() {
        return PersonCount;
    }

    public void setPersonCount(String personCount) {
        PersonCount = personCount;
    }

    public String getId() {
        return Id;
    }

    /**
     * GroupDao sets this from the cursor's first column when it refreshes an existing instance.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getGroupname() {
        return Groupname;
    }

    public void setGroupname(String groupname) {
        Groupname = groupname;
    }

    public String getDescript() {
        return Descript;
    }

    public void setDescript(String descript) {
        Descript = descript;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String creater) {
        Creater = creater;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public String getGroupstate() {
        return Groupstate;
    }

    public void setGroupstate(String groupstate) {
        Groupstate = groupstate;
    }

    public String getDismisstime() {
        return Dismisstime;
    }

    public void setDismisstime(String dismisstime) {
        Dismisstime = dismisstime;
    }

    public String getCreateNodecode() {
        return CreateNodecode;
    }

    public void setCreateNodecode(String createNodecode) {
        CreateNodecode = createNodecode;
    }

    public String getCreateNodename() {
        return CreateNodename;
    }

    /**
     * Filled by GroupDao from column CREATE_NODENAME at cursor offset + 8.
     */
    public void setCreateNodename(String createNodename) {
        CreateNodename = createNodename;
    }
}
