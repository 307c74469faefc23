/*
 * Holds the reply to joining a room: a success flag, a message, and a data part with a visit id,
 * two separate GiftType lists and a GiftPurses list. It makes no checks, and any list that was
 * never set stays null.
 */
package com.fenlalor.pcn.rongyun.live.bean;

import java.util.List;

public class JoinLiveRoomResultBean {


    private boolean Result;
    private String Msg;
    private JoinLiveRoomResultBeanData Data;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return Result;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    public void setData(JoinLiveRoomResultBeanData Data) {
        this.Data = Data;
    }

    public JoinLiveRoomResultBeanData getData() {
        return Data;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing JoinLiveRoomResultBean.
     */
    public class JoinLiveRoomResultBeanData {

        private int VisitId;
        private List<GiftType> GiftTypes;
        private List<GiftPurses> GiftPurses;
        private List<GiftType> GiftTypes2;

        /**
         * The accessors named GiftType read and write the GiftTypes field, while GiftTypes2 is a
         * second, independent list with its own accessors.
         */
        public void setGiftType(List<GiftType> GiftType) {
            this.GiftTypes = GiftType;
        }

        public List<GiftType> getGiftType() {
            return GiftTypes;
        }

        public void setGiftPurses(List<GiftPurses> GiftPurses) {
            this.GiftPurses = GiftPurses;
        }

        public List<GiftPurses> getGiftPurses() {
            return GiftPurses;
        }

        public void setVisitId(int VisitId) {
            this.VisitId = VisitId;
        }

        public int getVisitId() {
            return VisitId;
        }

        public List<GiftType> getGiftTypes2() {
            return GiftTypes2;
        }

        public void setGiftTypes2(List<GiftType> giftTypes2) {
            GiftTypes2 = giftTypes2;
        }
    }


}
