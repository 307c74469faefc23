// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.model;

/** The room being watched or hosted, kept in static fields. */
public class CurLiveInfo {
    public static String VisitId;
    private static String hostID;
    private static String hostName;
    private static String hostAvator;
    private static String title;
    private static String coverurl;
    private static String address;
    private static String giftPurses;
    private static String giftTypes;
    private static String giftTypes2;
    private static int roomNum;
    private static int members;
    private static int admires;
    private static int currentRequestCount;
    private static int incomePBin;
    private static int incomeCVBin;
    private static double lat1;
    private static double long1;

    public static String getVisitId() { return VisitId; }
    public static void setVisitId(String visitId) { VisitId = visitId; }
    public static String getHostID() { return hostID; }
    public static void setHostID(String id) { hostID = id; }
    public static String getHostName() { return hostName; }
    public static void setHostName(String name) { hostName = name; }
    public static String getHostAvator() { return hostAvator; }
    public static void setHostAvator(String avator) { hostAvator = avator; }
    public static void setTitle(String t) { title = t; }
    public static void setCoverurl(String url) { coverurl = url; }
    public static String getAddress() { return address; }
    public static void setAddress(String a) { address = a; }
    public static String getGiftPurses() { return giftPurses; }
    public static void setGiftPurses(String json) { giftPurses = json; }
    public static String getGiftTypes() { return giftTypes; }
    public static void setGiftTypes(String json) { giftTypes = json; }
    public static String getGiftTypes2() { return giftTypes2; }
    public static void setGiftTypes2(String json) { giftTypes2 = json; }
    public static int getRoomNum() { return roomNum; }
    public static void setRoomNum(int num) { roomNum = num; }
    /** The chat room is joined under the room number. */
    public static String getChatRoomId() { return String.valueOf(roomNum); }
    public static int getMembers() { return members; }
    public static void setMembers(int count) { members = count; }
    public static int getAdmires() { return admires; }
    public static void setAdmires(int count) { admires = count; }
    public static void setCurrentRequestCount(int count) { currentRequestCount = count; }
    public static int getIncomePBin() { return incomePBin; }
    public static void setIncomePBin(int income) { incomePBin = income; }
    public static int getIncomeCVBin() { return incomeCVBin; }
    public static void setIncomeCVBin(int income) { incomeCVBin = income; }
    public static void setLat1(double lat) { lat1 = lat; }
    public static void setLong1(double lng) { long1 = lng; }
}
