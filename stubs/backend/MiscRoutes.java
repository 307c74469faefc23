// Stand-in for PCN's own HTTP backend: invitations, feedback and the other small calls.
package backend;

class MiscRoutes {
    static void register(PcnBackend b) {
    }
}
