// Stand-in for PCN's own HTTP backend: purses, gems, codes and payments.
package backend;

import java.util.List;

class PurseRoutes {
    static void register(PcnBackend b) {
    }

    /** uses one of the held UE codes with this ticket code */
    static boolean useUeCode(List<State.UeCode> codes, String ticketcode) {
        for (State.UeCode code : codes) {
            if (String.valueOf(code.ticketcode).equals(ticketcode) && code.num > 0) {
                if (--code.num == 0) {
                    codes.remove(code);
                }
                return true;
            }
        }
        return false;
    }
}
