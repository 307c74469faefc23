// Stand-in for PCN's own HTTP backend: news, desks, CAS apps and sign-ins.
package backend;

class DeskRoutes {
    static void register(PcnBackend b) {
    }
}
